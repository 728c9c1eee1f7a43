// Stand-in for Realm's io.realm.RealmModel: in-memory, for running the app on the JVM; only the members the app calls.
package io.realm;

/**
 * Marker of the classes Realm stores.
 */
public interface RealmModel {
}
