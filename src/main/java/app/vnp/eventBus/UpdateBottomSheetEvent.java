package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class UpdateBottomSheetEvent {
    private int event;

    public UpdateBottomSheetEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
