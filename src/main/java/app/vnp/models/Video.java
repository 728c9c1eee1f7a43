package app.vnp.models;

/**
 * A recorded video file on the device, listed by VideoListActivity.
 */
public class Video {
    private final String path;

    public Video(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
