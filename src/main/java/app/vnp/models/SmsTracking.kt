/*
 * Holds SMS tracking settings: an enable flag, URL and disabled-state message.
 */
package app.vnp.models

import androidx.annotation.Keep

@Keep
data class SmsTracking(
    val disable_message: String,
    val enable: Boolean,
    val show_disabled_menu: Boolean,
    val url: String
)
