// Stand-in for Realm's io.realm.Sort: in-memory, for running the app on the JVM; only the members the app calls.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
