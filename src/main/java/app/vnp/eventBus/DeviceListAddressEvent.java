package app.vnp.eventBus;

/**
 * EventBus (sticky) event for the address of one device of the vehicle list.
 */
public class DeviceListAddressEvent {
    private String id;
    private String address;
    private String state;

    public DeviceListAddressEvent(String id, String address, String state) {
        this.id = id;
        this.address = address;
        this.state = state;
    }
}
