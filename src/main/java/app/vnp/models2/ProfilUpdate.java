package app.vnp.models2;

/**
 * The user's name and attributes (tc_users/{id}).
 */
public class ProfilUpdate {
    private String name;
    private ProfileAttributes attributes;

    public String getName() {
        return name;
    }

    public ProfileAttributes getAttributes() {
        return attributes;
    }
}
