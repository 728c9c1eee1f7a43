package app.vnp.map

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The latest position of one device, an element of DeviceLatestPositionPojo.data, stored in Realm
 * under the device id. Coordinates, speed (knots), course and distances (metres) come as text.
 */
open class DataX(
    @PrimaryKey
    var id: String? = null,
    var name: String? = null,
    var category: String? = null,
    var protocol: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var speed: String? = null,
    var course: String? = null,
    var ignition: String? = null,
    var lastUpdate: String? = null,
    var filterStatus: Int? = null,
    var deviceStatus: String? = null,
    var parkingMode: String? = null,
    var prevOdometer: String? = null,
    var totalDistance: String? = null,
    var posAttr: PosAttr? = null
) : RealmObject()
