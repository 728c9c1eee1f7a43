package app.vnp.branch;

/**
 * One child user of the tc_users reply: {"id", "name", "email"}.
 */
public class UserHeirarchySubModelModel {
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
