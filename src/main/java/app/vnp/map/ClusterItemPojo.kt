/*
 * Places a map marker for clustering, carrying a title, a snippet, a bitmap and device data. Only
 * the position, title and snippet are exposed through ClusterItem.
 */
package app.vnp.map

import android.graphics.Bitmap

import com.google.android.libraries.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * A POJO class of the ClusterItem markers in the Google Map
 */
open class ClusterItemPojo(
    var latLng: LatLng? = null,
    var name: String,
    var mSnippet: String,
    var mBitmap: Bitmap,
    var deviceData: DataX

): ClusterItem {

    /**
     * Returns latLng as stored, so the result is null if it was never set.
     */
    override fun getPosition(): LatLng? {
        return latLng
    }

    override fun getTitle(): String? {
        return name
    }

    override fun getSnippet(): String? {
        return mSnippet
    }
}
