/*
 * Immutable value type for one account's flags, limits, contact details, map position and display
 * settings.
 */
package app.vnp.models2

/**
 * Fields typed Any can hold a value of any type, so readers must cast them.
 */
data class Response(
    val administrator: Boolean,
    val attributes: AttributesForTask,
    val coordinateFormat: Any,
    val deviceLimit: Int,
    val deviceReadonly: Boolean,
    val disabled: Boolean,
    val email: String,
    val expirationTime: Any,
    val id: Int,
    val latitude: Double,
    val limitCommands: Boolean,
    val login: Any,
    val longitude: Double,
    val map: Any,
    val name: String,
    val password: Any,
    val phone: String,
    val poiLayer: Any,
    val readonly: Boolean,
    val token: Any,
    val twelveHourFormat: Boolean,
    val userLimit: Int,
    val zoom: Int
)
