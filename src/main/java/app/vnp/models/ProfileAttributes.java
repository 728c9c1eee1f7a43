/*
 * Holds a single email string with a plain setter and getter.
 */
package app.vnp.models;

public class ProfileAttributes {

    String email;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

}
