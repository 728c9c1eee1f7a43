/*
 * Wraps a single int code, passed through setEvent at construction and changeable through that
 * setter.
 */
package app.vnp.eventBus;

public class UpdatePlaybackEvent {
    private int event;
    public UpdatePlaybackEvent(int event) {
        setEvent(event);
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
