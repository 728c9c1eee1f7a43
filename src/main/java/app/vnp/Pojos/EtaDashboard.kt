/*
 * Immutable value pairing an enable flag and disabled-menu visibility with a message and URL.
 */
package app.vnp.Pojos

data class EtaDashboard(
    val disable_message: String,
    val enable: Boolean,
    val show_disabled_menu: Boolean,
    val url: String
)
