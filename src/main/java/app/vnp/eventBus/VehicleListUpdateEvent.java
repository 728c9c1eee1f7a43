/*
 * Reports an int code, whether a list was updated, and an int response code; the constructor sets
 * all three and each has its own setter.
 */
package app.vnp.eventBus;

public class VehicleListUpdateEvent {
    /**
     * Both ints are declared on one line, but the constructor takes them in the order event, flag,
     * responseCode.
     */
    private int event, responseCode;
    private boolean isListUpdated;

    public VehicleListUpdateEvent(int event, boolean isListUpdated, int responseCode) {
        this.event = event;
        this.isListUpdated = isListUpdated;
        this.responseCode = responseCode;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public boolean isListUpdated() {
        return isListUpdated;
    }

    public void setListUpdated(boolean listUpdated) {
        isListUpdated = listUpdated;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
