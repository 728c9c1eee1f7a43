package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class FollowerExitEvent {
    private int event;

    public FollowerExitEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
