/*
 * Plain holder for a success flag and a task_id string; @Keep stops Android code shrinking from
 * stripping or renaming it.
 */
package app.vnp.interfaces;

import androidx.annotation.Keep;

@Keep
public class NewTaskIdPojo {
    private boolean success;
    private String task_id;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTask_id() {
        return task_id;
    }


    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
