package app.vnp.realmModels;

import app.vnp.models2.SubuserDetails;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A user of the login's users reply, one row per user id.
 */
public class SubuserRealm extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private String email;

    public SubuserRealm() {
    }

    public SubuserRealm(SubuserDetails subuserDetails) {
        this.id = subuserDetails.getId();
        this.name = subuserDetails.getName();
        this.email = subuserDetails.getEmail();
    }

}
