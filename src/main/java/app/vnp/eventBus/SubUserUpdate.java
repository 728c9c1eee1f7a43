/*
 * Has no fields or methods, so only its type carries meaning.
 */
package app.vnp.eventBus;

public class SubUserUpdate {
}
