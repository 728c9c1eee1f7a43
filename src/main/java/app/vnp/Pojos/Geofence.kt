/*
 * Same four-field shape as EtaDashboard: enable flag, disabled-menu visibility, disable message
 * and URL.
 */
package app.vnp.Pojos

data class Geofence(
    val disable_message: String,
    val enable: Boolean,
    val show_disabled_menu: Boolean,
    val url: String
)
