package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class MessageEvent {
    private int event;

    public MessageEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
