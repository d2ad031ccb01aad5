/*
 * Resolves EventsViewModel through Koin, storing it in whatever ViewModelStoreOwner ownerProducer
 * returns at invoke time. When no extras are given, it prefers the activity's default creation
 * extras if that owner is a ComponentActivity.
 */
package com.dranotix.tickets.eventlist

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class EventsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
): Function0<EventsViewModel> {
    override fun invoke(): EventsViewModel {
        // The owner decides which store holds the view model, and so how long it lives; an
        // activity owner's store outlives any single fragment.
        val findViewTreeViewModelStoreOwner: ViewModelStoreOwner = ownerProducer.invoke()
        val viewModelStore : ViewModelStore = findViewTreeViewModelStoreOwner.viewModelStore
        // Without explicit extras, use the owning activity's defaults, else the fragment's
        val extras: CreationExtras = extrasProducer?.invoke() ?: run {
            val activity = findViewTreeViewModelStoreOwner as? ComponentActivity
            if (activity != null) activity.defaultViewModelCreationExtras else fragment.defaultViewModelCreationExtras
        }
        // Koin definitions are resolved from the fragment's scope even when the store belongs to
        // an activity.
        val kOScope: Scope = fragment.getKoinScope()
        return resolveViewModel(EventsViewModel::class, viewModelStore, extras = extras, qualifier = qualifier, scope = kOScope, parameters = parameters)
    }

}
