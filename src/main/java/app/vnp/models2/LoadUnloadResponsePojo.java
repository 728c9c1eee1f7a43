package app.vnp.models2;

/**
 * Reply of the load/unload request; no field of it is read.
 */
public class LoadUnloadResponsePojo {
}
