/*
 * Pairs an int code with a list of path positions; the constructor routes both values through the
 * setters. The list is kept by reference, so later changes made by its owner show through getData.
 */
package app.vnp.eventBus;

import app.vnp.models2.PathPositionsPojo;

import java.util.List;

public class UpdatePathEvent {
    private int event;
    private List<PathPositionsPojo> data;

    public UpdatePathEvent(int event, List<PathPositionsPojo> data) {
        setEvent(event);
        setData(data);
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public List<PathPositionsPojo> getData() {
        return data;
    }

    public void setData(List<PathPositionsPojo> data) {
        this.data = data;
    }
}
