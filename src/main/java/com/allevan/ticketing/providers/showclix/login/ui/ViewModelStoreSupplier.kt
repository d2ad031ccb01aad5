package com.allevan.ticketing.providers.showclix.login.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the [ViewModelStoreOwner] held by [ownerDelegate].
 */
public class ViewModelStoreSupplier(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : ()-> ViewModelStore {

    /**
     * The owner is created by the Lazy on first access and shared by later calls.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
