/*
 * Immutable data class holding a disable message, two flags and a URL.
 */
package app.vnp.Pojos

data class Wms(

	val disable_message: String,
	val enable: Boolean,
	val show_disabled_menu: Boolean,
	val url: String
)
