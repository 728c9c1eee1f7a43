package app.vnp.models2;

/**
 * A follower of a shared vehicle.
 */
public class FollowersPojo {
    private String followerId;
    private String name;

    public String getFollowerId() {
        return followerId;
    }

    public String getName() {
        return name;
    }
}
