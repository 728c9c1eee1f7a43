/*
 * Bundles a message and status string with a nested Response object.
 */
package app.vnp.models2

import androidx.annotation.Keep

@Keep
data class Data(
    val message: String,
    val response: Response,
    val status: String
)
