/*
 * A function object that calls the given owner producer again on each invoke.
 */
package app.vnp.map

import androidx.lifecycle.ViewModelStoreOwner

class SpecialViewModels2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
