package com.dranotix.prepurchase.viewmodel.di

import android.content.Context

/**
 * The Context is taken from the scope, so this Singleton can only be created where the scope can
 * supply one.
 */
val glideModule: org.koin.core.module.Module = org.koin.core.module.Module(0).also { module ->
    module.a(
        org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition<oc.g_2>(
                org.koin.core.registry.ScopeRegistry.e,
                oc.g_2::class,
                null,
                { scope: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
                    val context: Context = bc0.a_2.g(scope)
                    com.bumptech.glide.a_2.a(context).e.c(context)
                },
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
    )
}
