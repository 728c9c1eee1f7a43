package app.vnp.map.searchableSpinner;

import app.vnp.map.DataX;

/**
 * Receives the DataX entry the user picked from a search.
 */
public interface SearchItemSelectedDelegate2 {
    void onItemSelected(DataX dataList);
}
