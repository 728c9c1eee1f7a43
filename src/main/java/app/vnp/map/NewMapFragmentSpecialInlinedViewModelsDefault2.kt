/*
 * Forwards each invocation to the wrapped ownerProducer function and returns its
 * ViewModelStoreOwner.
 */
package app.vnp.map

import androidx.lifecycle.ViewModelStoreOwner

class NewMapFragmentSpecialInlinedViewModelsDefault2(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
