package app.vnp.eventBus;

/**
 * EventBus event for the immobilize screen: an int code and a text value.
 */
public class TaskToOwlActivity {
    private int event;
    private String value;

    public TaskToOwlActivity(int event, String value) {
        this.event = event;
        this.value = value;
    }

    public int getEvent() {
        return event;
    }

    public String getValue() {
        return value;
    }
}
