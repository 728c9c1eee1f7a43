package app.vnp.models2;

/**
 * One user of the users reply, stored as SubuserRealm.
 */
public class SubuserDetails {
    private int id;
    private String name;
    private String email;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
