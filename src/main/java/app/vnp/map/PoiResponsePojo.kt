/*
 * Wraps a list of POIModel results with a success flag and a total count.
 */
package app.vnp.map

import app.vnp.models2.POIModel

data class PoiResponsePojo(
    val data: List<POIModel>,
    val success: Boolean,
    val total: Int
)
