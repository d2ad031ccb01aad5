package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.foundation.mapper.UALUserActionMapper

/**
 * Both mappers are Factory definitions with no dependencies. Each call of a lambda builds a new
 * mapper, so callers never share one through these.
 */
val mapperDI: org.koin.core.module.Module = org.koin.core.module.Module(0).also { module ->
    val rootScope = org.koin.core.registry.ScopeRegistry.e

    module.a(
        org.koin.core.instance.FactoryInstanceFactory(
            org.koin.core.definition.BeanDefinition<UALPageViewMapper>(
                rootScope,
                UALPageViewMapper::class,
                null,
                { _: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
                    UALPageViewMapper()
                },
                org.koin.core.definition.Kind.Factory,
                emptyList()
            )
        )
    )

    module.a(
        org.koin.core.instance.FactoryInstanceFactory(
            org.koin.core.definition.BeanDefinition<UALUserActionMapper>(
                rootScope,
                UALUserActionMapper::class,
                null,
                { _: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
                    UALUserActionMapper()
                },
                org.koin.core.definition.Kind.Factory,
                emptyList()
            )
        )
    )
}
