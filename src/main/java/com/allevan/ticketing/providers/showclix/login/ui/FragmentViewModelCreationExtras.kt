package com.allevan.ticketing.providers.showclix.login.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the extras of [extrasProducer] if it gives any, else the default extras of the
 * owner in [ownerDelegate], else empty extras.
 */
internal fun FragmentViewModelCreationExtras(
    extrasProducer: (() -> CreationExtras?)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras = {
    extrasProducer?.invoke()
        ?: ownerDelegate.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
}
