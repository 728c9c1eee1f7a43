/*
 * Immutable value holder for dashboard settings: an enable flag, a URL, a disabled message and a
 * menu-visibility flag.
 */
package app.vnp.models

data class Dashboard(
	val disable_message: String,
	val enable: Boolean,
	val show_disabled_menu: Boolean,
	val url: String
)
