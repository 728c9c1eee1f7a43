/*
 * Callback telling the implementer whether a loader should be shown or hidden.
 */
package app.vnp.interfaces;

public interface DeviceTaskDelegate {
    void shouldShowLoader(boolean showLoader);
}
