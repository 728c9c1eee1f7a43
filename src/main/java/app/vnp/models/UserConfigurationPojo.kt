/*
 * Wraps a list of Data1 entries with a success flag and total count.
 */
package app.vnp.models

import androidx.annotation.Keep

@Keep
data class UserConfigurationPojo(
    val data: List<Data1>,
    val success: Boolean,
    val total: Int
)
