package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class ShowVehicleListEvent {
    private int event;

    public ShowVehicleListEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
