/*
 * Carries one int code that, with no setter, cannot change after construction.
 */
package app.vnp.eventBus;

public class LastIgnitionTimeEvent {
    private int event;

    public LastIgnitionTimeEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
