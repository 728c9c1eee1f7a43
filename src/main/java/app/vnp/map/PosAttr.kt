/*
 * Holds loosely typed position attributes, such as ignition, fuel, odometer and io readings, as a
 * Realm model. Only the integer id is persisted; every other property is marked ignored, so it
 * stays in memory and comes back null when the object is read from Realm.
 */
package app.vnp.map

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor
 * Realm needs. The id defaults to 1, so two instances built without an id share one primary key.
 */
open class PosAttr(
    @PrimaryKey
    var id: Int = 1,

    @Ignore
    var accident: Any? = null,


    @Ignore
    var charge: Any? = null,

    @Ignore

    var adc1: Any? = null,

    @Ignore
    var battery: Any? = null,

    @Ignore
    var batteryLevel: Any? = null,


    @Ignore
    var distance: Any? = null,

    @Ignore
    var door: Any? = null,

    @Ignore
    var event: Any? = null,

    @Ignore
    var fallDown: Any? = null,

    @Ignore
    var operator: Any? = null,

    @Ignore
    var fuel: Any? = null,

    @Ignore
    var gpsStatus: Any? = null,

    @Ignore
    var hardAcceleration: Any? = null,

    @Ignore
    var hardBraking: Any? = null,

    @Ignore
    var hardCornering: Any? = null,


    @Ignore
    var hdop: Any? = null,


    @Ignore
    var hours: Any? = null,

    @Ignore
    var ignition: Any? = null,


    @Ignore
    var io200: Any? = null,

    @Ignore
    var io205: Any? = null,

    @Ignore
    var io206: Any? = null,

    @Ignore
    var io68: Any? = null,

    @Ignore
    var io86: Any? = null,



    @Ignore
    var motion: Any? = null,


    @Ignore
    var odometer: Any? = null,


    @Ignore
    var pdop: Any? = null,


    @Ignore
    var power: Any? = null,


    @Ignore
    var priority: Any? = null,


    @Ignore
    var rssi: Any? = null,

    @Ignore
    var sat: Any? = null,

    @Ignore
    var steps: Any? = null,


    @Ignore
    var temp1: Any? = null,

    @Ignore
    var totalDistance: Any? = null

) : RealmObject()
