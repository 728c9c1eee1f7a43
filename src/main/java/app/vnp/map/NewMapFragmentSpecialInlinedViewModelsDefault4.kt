/*
 * Picks the CreationExtras from a three-step fallback chain.
 */
package app.vnp.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class NewMapFragmentSpecialInlinedViewModelsDefault4(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Uses the producer's result if a producer exists, else the owner's default extras if the
        // owner implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty. A null
        // producer with an owner lacking that interface yields Empty.
        return (extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras) ?: CreationExtras.Empty
    }
}
