/*
 * Stores one int code, assigned via setEvent in the constructor and open to replacement later.
 */
package app.vnp.eventBus;

public class UserConfigUpdateEvent {
    private int event;
    public UserConfigUpdateEvent(int event) {
        setEvent(event);
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
