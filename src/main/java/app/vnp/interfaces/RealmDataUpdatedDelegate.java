package app.vnp.interfaces;

/**
 * Signal only: no changed objects are passed, so listeners must re-query for what they need.
 */
public interface RealmDataUpdatedDelegate {
    /**
     * Called when the Realm data is updated.
     */
    void realmDataUpdated();
}
