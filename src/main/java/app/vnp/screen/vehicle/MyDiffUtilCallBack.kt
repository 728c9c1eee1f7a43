/*
 * Diffs two device lists for DiffUtil: items match by name and lastUpdate, contents match by
 * equality, and a changed name is offered as a Bundle payload.
 */
package app.vnp.screen.vehicle

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.vnp.models2.DevicesResponse

/**
 * The constructor takes the new list first, then the old one.
 */
class MyDiffUtilCallBack(
    var newList: ArrayList<DevicesResponse>?, var oldList: ArrayList<DevicesResponse>?
) : DiffUtil.Callback() {
    /**
     * A null list counts as empty.
     */
    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A changed lastUpdate makes the entry a different item, so DiffUtil removes and inserts
        // it instead of updating it.
        return newList!![newItemPosition].name == oldList!![oldItemPosition].name && newList!![newItemPosition].lastUpdate == oldList!![oldItemPosition].lastUpdate
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList!![newItemPosition] == oldList!![oldItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val newProduct = newList!![newItemPosition]
        val oldProduct = oldList!![oldItemPosition]
        val diff = Bundle()
        if (newProduct.name != oldProduct.name) {
            diff.putString("name", newProduct.name)
        }

        // An empty Bundle becomes null, so DiffUtil gets no payload.
        return if (diff.size() == 0) null
        else diff
    }
}
