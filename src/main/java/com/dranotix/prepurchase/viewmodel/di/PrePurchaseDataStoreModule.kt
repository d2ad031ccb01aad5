package com.dranotix.prepurchase.viewmodel.di

import android.content.Context
import com.dranotix.prepurchase.internal.PrePurchaseDataStore

/**
 * The store is declared Singleton. It is built from an unqualified Context, which some loaded
 * module must provide.
 */
val prePurchaseDataStoreModule: wg0.a_2 = wg0.a_2(0).also { module ->
    module.a(
        ug0.f_2(
            sg0.a_2<PrePurchaseDataStore>(
                ah0.c_2.e,
                PrePurchaseDataStore::class,
                null,
                { scope: ch0.b_2, _: yg0.a_2 ->
                    PrePurchaseDataStore(scope.a(Context::class, null, null) as Context)
                },
                sg0.c_2.Singleton,
                emptyList()
            )
        )
    )
}
