package app.vnp.models2;

/**
 * Has no fields, so Gson ignores every key and yields an empty object.
 */
public class AppConfigResponsePojo {

}
