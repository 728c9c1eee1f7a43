package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class SetUpMapEvent {
    private int event;

    public SetUpMapEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
