/*
 * Declares no fields, so Gson writes it as an empty JSON object.
 */
package app.vnp.models2;

public class NotificationFilterAttributes {

}
