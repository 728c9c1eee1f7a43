/*
 * Callback reporting a request name together with its status string.
 */
package app.vnp.interfaces;

public interface TaskStatusDelegate {
    void taskStatus(String request_name, String status);
}
