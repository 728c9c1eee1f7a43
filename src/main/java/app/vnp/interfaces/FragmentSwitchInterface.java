/*
 * Listener contract with one no-argument switchFragment callback for implementers.
 */
package app.vnp.interfaces;

public interface FragmentSwitchInterface {
    void switchFragment();
}
