/*
 * Producer that resolves PrePurchaseViewModel through Koin each time it is invoked, storing it in
 * the ViewModelStore of whatever owner ownerProducer supplies at that moment.
 */
package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BaseFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> PrePurchaseViewModel {
    override fun invoke(): PrePurchaseViewModel {
        // The owner is fetched at call time, not at construction, so a lazily created owner is
        // fine.
        val vmStore = ownerProducer.invoke().viewModelStore
        // With no extras producer, the fragment's own default creation extras are used instead.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The fragment's Koin scope supplies the view model's dependencies.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = PrePurchaseViewModel::class,
            viewModelStore = vmStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
