/*
 * Describes one position record, which Gson maps from JSON keys that match the property names.
 */
package app.vnp.map

import com.google.gson.annotations.SerializedName

data class DailyPathData(
    @SerializedName("@timestamp")
    val timestamp: String,
    val altitude: Double,
    val device_id: Int,
    val device_time: String,
    val distance: Double,
    val engine2: Any,
    val ext_power: Any,
    val fix_time: String,
    val humidity: Any,
    val ignition: String,
    val latitude: Double,
    val location: String,
    val longitude: Double,
    val motion: String,
    val server_time: String,
    val speed: Double,
    val stopTime: String,
    val stop_time: Any,
    val temperature: Any,
    val total_distance: Double
)
