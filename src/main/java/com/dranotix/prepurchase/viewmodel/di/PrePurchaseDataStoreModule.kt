/*
 * Keeps one PrePurchaseDataStore per Koin application, built lazily with the Context resolved from
 * Koin on first lookup.
 */
package com.dranotix.prepurchase.viewmodel.di

import android.content.Context
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import org.koin.dsl.module

val prePurchaseDataStoreModule: org.koin.core.module.Module = module {
    single<PrePurchaseDataStore> {
        PrePurchaseDataStore(get<Context>())
    }
}
