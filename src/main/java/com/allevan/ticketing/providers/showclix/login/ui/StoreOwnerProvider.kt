/*
 * Wraps an owner-producing function as a function object; each call runs ownerProducer again and
 * nothing is cached between calls.
 */
package com.allevan.ticketing.providers.showclix.login.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] made by [ownerProducer].
 */
public class StoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
