/*
 * Error callback reporting an int status together with the affected item position.
 */
package app.vnp.interfaces;

public interface ImmobilizeAdapterDelegate {
    void onError(int status, int position);
}
