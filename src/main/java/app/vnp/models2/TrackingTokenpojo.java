package app.vnp.models2;

/**
 * Reply of the tracking login; no field of it is read.
 */
public class TrackingTokenpojo {
}
