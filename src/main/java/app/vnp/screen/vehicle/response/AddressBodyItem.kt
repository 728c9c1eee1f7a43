/*
 * Address entry mapped from JSON, with id, lat and lng all kept as strings.
 */
package app.vnp.screen.vehicle.response

import com.google.gson.annotations.SerializedName

data class AddressBodyItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lng")
    val lng: String
)
