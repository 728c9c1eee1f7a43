// Stand-in for Realm's io.realm.DynamicRealm: in-memory, for running the app on the JVM; only the members the app calls.
package io.realm;

/**
 * Handed to RealmMigration.migrate. The app's migration calls nothing on it.
 */
public class DynamicRealm {
    DynamicRealm() {
    }
}
