package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class NotificationEvent {
    private int event;

    public NotificationEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
