/*
 * Payload-free counterpart to AsyncDelegate: getResult here takes no arguments.
 */
package app.vnp.interfaces;

public interface AsyncDeligate {
    void getResult();

}
