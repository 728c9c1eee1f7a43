package app.vnp.helper;

/**
 * Told whether a stored change (RealmManager.changeDeviceName) was saved.
 */
public interface MarkerSavedDelegate {
    void onMarkerSaved(boolean isSaved);
}
