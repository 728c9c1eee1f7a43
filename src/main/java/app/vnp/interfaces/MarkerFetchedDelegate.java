/*
 * Callback handing one fetched MarkerFirebasePojo item to the implementer.
 */
package app.vnp.interfaces;

import app.vnp.models2.MarkerFirebasePojo;

public interface MarkerFetchedDelegate {
    void onMarkerFetched(MarkerFirebasePojo item);
}
