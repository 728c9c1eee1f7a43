package app.vnp.eventBus;

/**
 * EventBus event for the settings screen: 1 means the request succeeded.
 */
public class TaskToSettingsFragment {
    private int number;

    public TaskToSettingsFragment(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
