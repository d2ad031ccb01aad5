/*
 * Produces the PurchaseViewModel through Koin's resolveViewModel, stored in the ViewModelStore of
 * whichever owner the producer returns when invoked. Creation extras come from the optional
 * producer, falling back to the fragment's defaults, and dependencies resolve from the fragment's
 * Koin scope.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PurchaseViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?) : () -> PurchaseViewModel {

    override fun invoke(): PurchaseViewModel {
        // The owner is asked for only now, so the store is the one current at the time of use, not
        // at construction.
        val store: ViewModelStore = ownerProducer().viewModelStore
        val extras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            PurchaseViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
