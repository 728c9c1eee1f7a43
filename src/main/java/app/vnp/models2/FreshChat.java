package app.vnp.models2;

/**
 * The fresh_chat block of the app settings reply; no field of it is read.
 */
public class FreshChat {
}
