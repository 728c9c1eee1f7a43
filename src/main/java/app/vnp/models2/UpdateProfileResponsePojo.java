package app.vnp.models2;

/**
 * Reply of the profile update; no field of it is read.
 */
public class UpdateProfileResponsePojo {
}
