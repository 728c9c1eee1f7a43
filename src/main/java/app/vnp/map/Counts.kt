/*
 * Stores nullable integer tallies as a single Realm record.
 */
package app.vnp.map

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Without an explicit id, every instance takes primary key 1.
 */
open class Counts(
        @PrimaryKey var id: Int = 1,
        var IDLE: Int? = null,
        var IGNITION_OFF: Int? = null,
        var IGNITION_ON: Int? = null,
        var INACTIVE: Int? = null,
        var TOTAL: Int? = null): RealmObject()
