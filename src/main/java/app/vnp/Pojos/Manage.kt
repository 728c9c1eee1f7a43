/*
 * Immutable value holding an enable flag, disabled-menu visibility, a disable message and a URL.
 */
package app.vnp.Pojos

data class Manage(
    val disable_message: String,
    val enable: Boolean,
    val show_disabled_menu: Boolean,
    val url: String
)
