package app.vnp.models2;

/**
 * Data of the session login reply; no field of it is read.
 */
public class LoginSessionResponse {
}
