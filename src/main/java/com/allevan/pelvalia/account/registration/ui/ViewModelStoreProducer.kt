/*
 * Gives the view model store of the lazily held owner, so the owner is resolved only when a store
 * is first requested.
 */
package com.allevan.pelvalia.account.registration.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
