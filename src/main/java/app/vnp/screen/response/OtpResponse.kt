/*
 * Gson model for OTP replies, holding an optional message string.
 */
package app.vnp.screen.response

import com.google.gson.annotations.SerializedName

data class OtpResponse(
    @SerializedName("message") val message:String?
)
