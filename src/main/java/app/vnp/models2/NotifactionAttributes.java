/*
 * Wraps one alarm string. All members are private, so only this class or reflection can create or
 * read it.
 */
package app.vnp.models2;

public class NotifactionAttributes {

    private String alarm;

    private NotifactionAttributes(String alarm) {
        this.alarm = alarm;
    }

    private String getAlarm() {
        return alarm;
    }

    private void setAlarm(String alarm) {
        this.alarm = alarm;
    }
}
