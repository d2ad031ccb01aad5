/*
 * Wraps an owner-producing function, and each call invokes it again, so no owner is cached here.
 */
package com.allevan.pelvalia.account.registration.ui

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
