/*
 * Gson maps JSON keys "data" and "state" onto these two fields.
 */
package app.vnp.models2

import com.google.gson.annotations.SerializedName

data class TaskResponse(
    @SerializedName("data") val data: Data,
    @SerializedName("state") val state: String
)
