package app.vnp.models2;

/**
 * Reply of the forgot-password request; no field of it is read.
 */
public class ForgotPassResponse {
}
