/*
 * Resolves the AccountManagerViewModel through Koin for a fragment, but only when invoked. Each
 * invoke asks ownerProducer for the current store owner and picks creation extras. It then hands
 * the store, extras, qualifier, the fragment's Koin scope and the parameters to resolveViewModel.
 * The constructor only stores the five values and resolves nothing.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AccountManagerViewModelProvider : Function0<AccountManagerViewModel> {
    private val viewModelFragment: Fragment
    private val qualifier: Qualifier?
    private val ownerProducer: Function0<ViewModelStoreOwner>
    private val extrasProducer: Function0<CreationExtras>?
    private val parameters: Function0<ParametersHolder>?

    constructor(
        viewModelFragment: Fragment,
        qualifier: Qualifier?,
        ownerProducer: Function0<ViewModelStoreOwner>,
        extrasProducer: Function0<CreationExtras>?,
        parameters: Function0<ParametersHolder>?
    ) {
        this.viewModelFragment = viewModelFragment
        this.qualifier = qualifier
        this.ownerProducer = ownerProducer
        this.extrasProducer = extrasProducer
        this.parameters = parameters
    }

    override fun invoke(): AccountManagerViewModel {
        // The owner is fetched on every call rather than captured once, so the store used is
        // whichever owner the producer returns at that moment.
        val findViewTreeViewModelStoreOwner: ViewModelStoreOwner = (ownerProducer.invoke() as ViewModelStoreOwner)
        val viewModelStore: ViewModelStore = findViewTreeViewModelStoreOwner.viewModelStore
        // Falls back to the fragment's default creation extras when no extrasProducer was
        // supplied.
        val extras = extrasProducer?.invoke() ?: viewModelFragment.defaultViewModelCreationExtras
        val kOScope = viewModelFragment.getKoinScope()
        // The view model is looked up in the owner's store, so calls that reach the same store get
        // back the same instance.
        return resolveViewModel(
            AccountManagerViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = kOScope,
            parameters = parameters
        )
    }
}
