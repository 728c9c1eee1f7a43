// Stand-in for Realm's io.realm.RealmMigration: in-memory, for running the app on the JVM; only the members the app calls.
package io.realm;

/**
 * Schema migration hook. The in-memory store starts empty in every process, so there is never an
 * older schema on disk to migrate and this is never invoked.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
