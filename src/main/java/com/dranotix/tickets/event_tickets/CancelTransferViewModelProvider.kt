/*
 * Resolves a CancelTransferViewModel through Koin each time it is invoked, so it can act as a lazy
 * view model producer for a fragment. The view model is kept in the store of the owner that the
 * producer returns, so later calls with the same owner get the existing instance. The qualifier
 * and parameters go straight to Koin, which resolves from the fragment's scope.
 */
package com.dranotix.tickets.event_tickets

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CancelTransferViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<CancelTransferViewModel> {

    override fun invoke(): CancelTransferViewModel {
        val owner = ownerProducer()
        // Extras from the given producer are used when present. Otherwise an activity owner's
        // default extras are used, and any other owner falls back to the fragment's defaults.
        return resolveViewModel(
            vmClass = CancelTransferViewModel::class,
            viewModelStore = owner.viewModelStore,
            extras = extrasProducer?.invoke()
                ?: ((owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras),
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
