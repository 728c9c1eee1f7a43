package app.vnp.map

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The bottom sheet's trip summary of one device (the "data" of info_window_details), stored in
 * Realm under the device id. Times are in milliseconds, durations in seconds, distance in km.
 */
open class Data(
    @PrimaryKey
    var id: Int? = null,
    var currentTripDistance: Double? = null,
    var currentTripStartTime: Double? = null,
    var currentTripEndTime: Double? = null,
    var ignitionSeconds: Double? = null,
    var idleSeconds: Double? = null,
    var stopsCount: Double? = null,
    var maxSpeedKph: Double? = null,
    var averageSpeedKph: Double? = null
) : RealmObject()
