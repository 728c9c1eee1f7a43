package app.vnp.eventBus;

/**
 * EventBus event: the reverse-geocoded start and end addresses of the report row with this id.
 */
public class AddressEvent {
    private String id;
    private String startAddress;
    private String endAddress;

    public AddressEvent(String id, String startAddress, String endAddress) {
        this.id = id;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }

    public String getId() {
        return id;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
