package app.vnp.models2;

/**
 * The app versions that getAppConfig answers, each as "versionCode:versionName" (SessionManager keeps
 * the number before the colon).
 */
public class AppConfigResponsePojo {
    private String min_android_version;
    private String latest_android_version;

    public String getMin_android_version() {
        return min_android_version;
    }

    public String getLatest_android_version() {
        return latest_android_version;
    }
}
