package app.vnp.map.searchableSpinner;

import app.vnp.map.DataX;

/**
 * Receives the DataX entry the user picked.
 */
public interface ItemSelectedDelegate2 {
    void onItemSelected(DataX dataList);
}
