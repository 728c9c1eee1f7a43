package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class ExpiredEvent {
    private int event;

    public ExpiredEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
