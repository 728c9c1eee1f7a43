/*
 * Holds one group's notification preferences as a plain mutable bean: an int group id and nineteen
 * independent boolean flags, one per kind of device event. Each flag is read through an
 * is-prefixed getter and written through a setter that only assigns its own field. Nothing here
 * checks, links or derives any value, so flags can be set in any order and in any combination. A
 * freshly built instance has the group id at 0 and every flag off. No equals or hashCode is
 * defined, so two instances with the same settings are still compared by identity.
 */
package app.vnp.models2;

public class NotificationStatus {
    /**
     * Stays 0 until setGroup_id is called, and no range or sign check is made, so 0 cannot be told
     * apart from an id that was never set.
     */
    private int group_id;
    /**
     * Each flag below defaults to false as a Java field, so an event kind counts as disabled
     * unless its setter is called with true.
     */
    private boolean notify_accident;
    private boolean notify_geofenceEnter;
    private boolean notify_geofenceExit;
    private boolean notify_hardAcceleration;
    private boolean notify_hardBraking;
    private boolean notify_hardCornering;
    private boolean notify_ignitionOff;
    private boolean notify_ignitionOn;
    private boolean notify_lowBattery;
    private boolean notify_overspeed;
    private boolean notify_powerCut;
    private boolean notify_powerOff;
    private boolean notify_powerOn;
    private boolean notify_powerRestored;
    private boolean notify_shock;
    private boolean notify_sos;
    private boolean notify_tampering;
    private boolean notify_tow;
    private boolean notify_vibration;

    /**
     * Accessor names keep the underscore of the field, so bean-style introspection sees the
     * property as group_id.
     */
    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    /**
     * Boolean flags use the is prefix, which the JavaBeans convention accepts as the read method
     * for a boolean property.
     */
    public boolean isNotify_accident() {
        return notify_accident;
    }

    /**
     * Setters touch only their own field: turning on accident leaves overspeed, for example,
     * unchanged.
     */
    public void setNotify_accident(boolean notify_accident) {
        this.notify_accident = notify_accident;
    }

    public boolean isNotify_geofenceEnter() {
        return notify_geofenceEnter;
    }

    public void setNotify_geofenceEnter(boolean notify_geofenceEnter) {
        this.notify_geofenceEnter = notify_geofenceEnter;
    }

    public boolean isNotify_geofenceExit() {
        return notify_geofenceExit;
    }

    public void setNotify_geofenceExit(boolean notify_geofenceExit) {
        this.notify_geofenceExit = notify_geofenceExit;
    }

    public boolean isNotify_hardAcceleration() {
        return notify_hardAcceleration;
    }

    public void setNotify_hardAcceleration(boolean notify_hardAcceleration) {
        this.notify_hardAcceleration = notify_hardAcceleration;
    }

    public boolean isNotify_hardBraking() {
        return notify_hardBraking;
    }

    public void setNotify_hardBraking(boolean notify_hardBraking) {
        this.notify_hardBraking = notify_hardBraking;
    }

    public boolean isNotify_hardCornering() {
        return notify_hardCornering;
    }

    public void setNotify_hardCornering(boolean notify_hardCornering) {
        this.notify_hardCornering = notify_hardCornering;
    }

    public boolean isNotify_ignitionOff() {
        return notify_ignitionOff;
    }

    public void setNotify_ignitionOff(boolean notify_ignitionOff) {
        this.notify_ignitionOff = notify_ignitionOff;
    }

    public boolean isNotify_ignitionOn() {
        return notify_ignitionOn;
    }

    public void setNotify_ignitionOn(boolean notify_ignitionOn) {
        this.notify_ignitionOn = notify_ignitionOn;
    }

    public boolean isNotify_lowBattery() {
        return notify_lowBattery;
    }

    public void setNotify_lowBattery(boolean notify_lowBattery) {
        this.notify_lowBattery = notify_lowBattery;
    }

    public boolean isNotify_overspeed() {
        return notify_overspeed;
    }

    public void setNotify_overspeed(boolean notify_overspeed) {
        this.notify_overspeed = notify_overspeed;
    }

    public boolean isNotify_powerCut() {
        return notify_powerCut;
    }

    public void setNotify_powerCut(boolean notify_powerCut) {
        this.notify_powerCut = notify_powerCut;
    }

    public boolean isNotify_powerOff() {
        return notify_powerOff;
    }

    public void setNotify_powerOff(boolean notify_powerOff) {
        this.notify_powerOff = notify_powerOff;
    }

    public boolean isNotify_powerOn() {
        return notify_powerOn;
    }

    public void setNotify_powerOn(boolean notify_powerOn) {
        this.notify_powerOn = notify_powerOn;
    }

    public boolean isNotify_powerRestored() {
        return notify_powerRestored;
    }

    public void setNotify_powerRestored(boolean notify_powerRestored) {
        this.notify_powerRestored = notify_powerRestored;
    }

    public boolean isNotify_shock() {
        return notify_shock;
    }

    public void setNotify_shock(boolean notify_shock) {
        this.notify_shock = notify_shock;
    }

    public boolean isNotify_sos() {
        return notify_sos;
    }

    public void setNotify_sos(boolean notify_sos) {
        this.notify_sos = notify_sos;
    }

    public boolean isNotify_tampering() {
        return notify_tampering;
    }

    public void setNotify_tampering(boolean notify_tampering) {
        this.notify_tampering = notify_tampering;
    }

    public boolean isNotify_tow() {
        return notify_tow;
    }

    public void setNotify_tow(boolean notify_tow) {
        this.notify_tow = notify_tow;
    }

    /**
     * Nothing iterates over the flags, so adding a new event kind needs its own field plus a
     * getter and setter pair like these.
     */
    public boolean isNotify_vibration() {
        return notify_vibration;
    }

    public void setNotify_vibration(boolean notify_vibration) {
        this.notify_vibration = notify_vibration;
    }
}
