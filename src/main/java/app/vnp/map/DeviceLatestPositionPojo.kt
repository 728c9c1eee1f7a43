package app.vnp.map

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The devices_latest_positions_app reply: every device's latest position and the counts per
 * state. Stored in Realm as one record; the id default of 1 gives every reply the same key.
 */
open class DeviceLatestPositionPojo(
    @PrimaryKey
    var id: Int = 1,
    var data: RealmList<DataX>? = null,
    var counts: Counts? = null
) : RealmObject()
