package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class SwitchFragmentEvent {
    private int event;

    public SwitchFragmentEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
