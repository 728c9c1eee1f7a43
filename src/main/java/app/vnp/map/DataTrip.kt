package app.vnp.map

/**
 * One point of a trip path (an element of TripPathResponsePojo.data).
 */
data class DataTrip(
    val latitude: Double,
    val longitude: Double
)
