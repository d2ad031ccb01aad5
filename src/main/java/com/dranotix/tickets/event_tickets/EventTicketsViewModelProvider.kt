/*
 * Resolves the EventTicketsViewModel from Koin on each invocation, for use as a lazy view model
 * producer. The instance lives in the store of whatever owner the producer returns.
 */
package com.dranotix.tickets.event_tickets

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EventTicketsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<EventTicketsViewModel> {
    override fun invoke(): EventTicketsViewModel {
        val owner = ownerProducer()
        // Explicit extras are used when given. Otherwise an activity owner's default extras are
        // used, and any other owner falls back to the fragment's defaults. Dependencies come from
        // the fragment's Koin scope.
        return resolveViewModel(
            vmClass = EventTicketsViewModel::class,
            viewModelStore = owner.viewModelStore,
            extras = extrasProducer?.invoke() ?: ((owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras),
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
