/*
 * Returns whatever the given producer yields, calling it again on each invocation.
 */
package app.vnp.screen.vehicle

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider (private val producer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }
}
