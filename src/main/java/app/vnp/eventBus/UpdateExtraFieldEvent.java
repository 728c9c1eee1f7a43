/*
 * Holds one int code, which the constructor stores through setEvent and which can be replaced
 * later.
 */
package app.vnp.eventBus;

public class UpdateExtraFieldEvent {
    private int event;

    public UpdateExtraFieldEvent(int event) {
        setEvent(event);
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
