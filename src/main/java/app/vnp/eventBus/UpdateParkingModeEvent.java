/*
 * Carries one int code, stored by the constructor through setEvent and replaceable afterwards.
 */
package app.vnp.eventBus;

public class UpdateParkingModeEvent {
    private int event;
    public UpdateParkingModeEvent(int event) {
        setEvent(event);
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
