/*
 * Supplies creation extras for a view model, trying three sources in order: the given producer's
 * result, then the owner's default extras if the owner provides defaults, and finally
 * CreationExtras.Empty.
 */
package app.vnp.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SpecialViewModels4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * For example, with a null producer and an owner that is not
     * HasDefaultViewModelProviderFactory, the result is Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
}
