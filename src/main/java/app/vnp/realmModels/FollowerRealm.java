/*
 * Copies a FollowersPojo's id and name into a Realm row. Afterwards only the name can change,
 * through its setter; the id stays as the constructor set it.
 */
package app.vnp.realmModels;

import app.vnp.models2.FollowersPojo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A follower of a shared vehicle, one row per follower id.
 */
public class FollowerRealm extends RealmObject {

    @PrimaryKey
    private String followerId;
    private String name;

    public FollowerRealm() {
    }

    public FollowerRealm(FollowersPojo followersPojo) {
        this.followerId = followersPojo.getFollowerId();
        this.name = followersPojo.getName();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
