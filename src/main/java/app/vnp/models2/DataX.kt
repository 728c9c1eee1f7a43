/*
 * Device position record: id, coordinates and location are typed; other fields are Any.
 */
package app.vnp.models2

data class DataX(
    val device_id: Int,
    val duration: Any,
    val end_time: Any,
    val engine_hours: Any,
    val latitude: Double,
    val location: String,
    val longitude: Double,
    val position_id: Any,
    val start_time: Any,
    val type: Any
)
