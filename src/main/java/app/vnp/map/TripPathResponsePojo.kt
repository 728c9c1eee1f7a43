/*
 * Wraps a trip path reply: DataTrip entries plus message and status strings.
 */
package app.vnp.map

data class TripPathResponsePojo(val data: List<DataTrip>,
                                val message: String,
                                val status: String)
