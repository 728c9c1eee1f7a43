/*
 * Wraps a followers object together with a boolean flag for whether it is meant for a follower.
 */
package app.vnp.eventBus;

import app.vnp.models2.FollowersPojo;

public class LeaderEvent {
    private FollowersPojo event;
    private boolean forFollower;

    /**
     * Both values are stored as given, and each can be replaced later through its setter.
     */
    public LeaderEvent(FollowersPojo event, boolean forFollower) {
        this.event = event;
        this.forFollower = forFollower;
    }

    public FollowersPojo getEvent() {
        return event;
    }

    public void setEvent(FollowersPojo event) {
        this.event = event;
    }

    public boolean isForFollower() {
        return forFollower;
    }

    public void setForFollower(boolean forFollower) {
        this.forFollower = forFollower;
    }
}
