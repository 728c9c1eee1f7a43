/*
 * Holds one point of interest: lat/lng doubles, text fields, an Icon, ids, and untyped image and
 * type values.
 */
package app.vnp.map

data class PoiData(
    val address: String,
    val description: String,
    val icon: Icon,
    val id: Int,
    val image: Any,
    val lat: Double,
    val lng: Double,
    val title: String,
    val type: Any,
    val userid: Int
)
