/*
 * Wires ID conversion into the TMDiscoveryAPI Koin scope: a query mapper, three conversion use
 * cases, and a DiscoveryIDConversionService that holds them. Each use case factory resolves its
 * unqualified dependencies by type from the scope and its dispatcher under the "IODispatchers"
 * name. All definitions are scoped singletons. Within one scope instance, anything that requests
 * the mapper or a use case gets the same object.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryIDConversionService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryEventIdsConversionUseCase
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryIDConversionUseCase
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryVenueIdsConversionUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

private fun defineIDConversionModule(module: Module) {
    module.scope<TMDiscoveryAPI> {
        // The mapper takes no arguments. Being scoped, one instance per scope is shared with every
        // constructor parameter of this type resolved here.
        scoped { DiscoveryIDConversionQueryMapper() }

        scoped { createIdConversionUseCase(this, it) }

        scoped { createEventIdsConversionUseCase(this, it) }

        scoped { createVenueIdsConversionUseCase(this, it) }

        // Declaration order within the scope block does not matter, because these get calls run
        // only when the service is first resolved.
        scoped {
            DiscoveryIDConversionService(
                get<GetDiscoveryIDConversionUseCase>(),
                get<GetDiscoveryEventIdsConversionUseCase>(),
                get<GetDiscoveryVenueIdsConversionUseCase>()
            )
        }
    }
}

/**
 * Each get infers its type from the parameter at its position, so two parameters of the same type
 * would receive the same scoped instance. Only the last argument is qualified, by the
 * "IODispatchers" name.
 */
private fun createVenueIdsConversionUseCase(
    scope: Scope,
    params: ParametersHolder
): GetDiscoveryVenueIdsConversionUseCase {
    return GetDiscoveryVenueIdsConversionUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(named("IODispatchers"))
    )
}

/**
 * Like the other two conversion use cases, this one runs on the dispatcher named "IODispatchers".
 */
private fun createIdConversionUseCase(scope: Scope, params: ParametersHolder): GetDiscoveryIDConversionUseCase {
    return GetDiscoveryIDConversionUseCase(
        scope.get(),
        scope.get(),
        scope.get(named("IODispatchers"))
    )
}

private fun createEventIdsConversionUseCase(
    scope: Scope,
    params: ParametersHolder
): GetDiscoveryEventIdsConversionUseCase {
    return GetDiscoveryEventIdsConversionUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(named("IODispatchers"))
    )
}

val discoveryIDConversionModule = module {
    defineIDConversionModule(this)
}
