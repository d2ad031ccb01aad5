package com.dranotix.prepurchase.viewmodel.di

import android.content.Context
import com.dranotix.prepurchase.internal.PrePurchaseDataStore

/**
 * The store is declared Singleton. It is built from an unqualified Context, which some loaded
 * module must provide.
 */
val prePurchaseDataStoreModule: org.koin.core.module.Module = org.koin.core.module.Module(0).also { module ->
    module.a(
        org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition<PrePurchaseDataStore>(
                org.koin.core.registry.ScopeRegistry.e,
                PrePurchaseDataStore::class,
                null,
                { scope: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
                    PrePurchaseDataStore(scope.a(Context::class, null, null) as Context)
                },
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
    )
}
