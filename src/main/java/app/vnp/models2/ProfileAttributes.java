/*
 * Holds one email string behind a plain getter and setter.
 */
package app.vnp.models2;

public class ProfileAttributes {
    String email;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
