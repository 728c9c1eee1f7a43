/*
 * Callback contract that hands a single String result to the implementer.
 */
package app.vnp.interfaces;

public interface AsyncDelegate {
    void getResult(String data);
}
