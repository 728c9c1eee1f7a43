package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class UpdateVehicleListEvent {
    private int event;

    public UpdateVehicleListEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
