package app.vnp.eventBus;

/**
 * EventBus event that carries one int code.
 */
public class VehicleInfoUpdateEvent {
    private int event;

    public VehicleInfoUpdateEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
