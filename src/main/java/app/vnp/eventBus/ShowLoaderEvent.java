package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class ShowLoaderEvent {
    private int event;

    public ShowLoaderEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
