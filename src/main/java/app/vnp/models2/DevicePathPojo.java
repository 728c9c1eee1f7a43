package app.vnp.models2;

/**
 * Reply of the device path requests; no field of it is read.
 */
public class DevicePathPojo {
}
