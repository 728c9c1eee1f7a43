// Stand-in for Realm's io.realm.RealmObject: in-memory, for running the app on the JVM; only the members the app calls.
package io.realm;

/**
 * Base of the stored model classes. An object is managed once the store holds it (queries return
 * managed objects); a new object is unmanaged until it is inserted, and then only its stored copy
 * is managed.
 */
public abstract class RealmObject implements RealmModel {

    /** The store that handed this object out; null while unmanaged. Not a stored field. */
    transient RealmStore realmStore;

    /**
     * Removes this managed object from its store. Needs a write transaction.
     */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!realmStore.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        realmStore.delete(this);
    }

    /**
     * An unmanaged object is always valid; a managed one while its store still holds it.
     */
    public final boolean isValid() {
        return realmStore == null || realmStore.isManaged(this);
    }
}
