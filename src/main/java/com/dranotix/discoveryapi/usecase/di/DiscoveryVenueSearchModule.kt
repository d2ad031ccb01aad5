/*
 * Registers venue search and venue details in the TMDiscoveryAPI Koin scope. It provides a
 * VenueSearchQueryMapper, the two use cases, and a DiscoveryVenueService that combines them with
 * an ApiEndPointProvider. Everything is scoped, so it is built lazily once per scope instance. The
 * provider and the mapper's own dependency must resolve from definitions visible to this scope.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.DiscoveryVenueService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import com.dranotix.discoveryapi.usecase.venue.GetVenueDetailsUseCase
import com.dranotix.discoveryapi.usecase.venuesearch.GetVenueSearchUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

private fun defineVenueServiceModule(module: Module) {
    module.scope<TMDiscoveryAPI> {
        scoped { createVenueSearchQueryMapper(this, it) }
        scoped { createVenueSearchUseCase(this, it) }
        scoped { createVenueDetailsUseCase(this, it) }
        // The service receives the two use cases and ApiEndPointProvider by explicit type, so it
        // does not depend on inference from its constructor signature.
        scoped {
            DiscoveryVenueService(
                get<GetVenueSearchUseCase>(),
                get<GetVenueDetailsUseCase>(),
                get<ApiEndPointProvider>()
            )
        }
    }
}

/**
 * The single argument is resolved by the type of the mapper's constructor parameter.
 */
private fun createVenueSearchQueryMapper(scope: Scope, params: ParametersHolder): VenueSearchQueryMapper {
    return VenueSearchQueryMapper(
        scope.get()
    )
}

/**
 * The search use case gets the "IODispatchers" dispatcher; its other three arguments are matched
 * by type.
 */
private fun createVenueSearchUseCase(scope: Scope, params: ParametersHolder): GetVenueSearchUseCase {
    return GetVenueSearchUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(named("IODispatchers"))
    )
}

/**
 * The details use case is given the "MainDispatchers" qualifier rather than the IO one used for
 * search.
 */
private fun createVenueDetailsUseCase(scope: Scope, params: ParametersHolder): GetVenueDetailsUseCase {
    return GetVenueDetailsUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(named("MainDispatchers"))
    )
}

val discoveryVenueServiceModule = module {
    defineVenueServiceModule(this)
}
