package app.vnp.models2;

/**
 * Reply of the follower path request; no field of it is read.
 */
public class FollowerPathPojo {
}
