package app.vnp.map

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A model class for the contents in the Bottom Sheet's View
 */
open class BottomSheetPojoResponse(
    @PrimaryKey
    var id: Int? = null,
    var data: Data? = null
) : RealmObject()
