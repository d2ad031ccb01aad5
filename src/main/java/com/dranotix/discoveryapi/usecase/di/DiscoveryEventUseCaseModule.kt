/*
 * Registers the event use cases and a DiscoveryEventService built from them inside the Koin scope
 * keyed on TMDiscoveryAPI. Each definition is scoped, so it is created lazily once per scope
 * instance. Every constructor argument is resolved from that same scope, by type or by a named
 * dispatcher qualifier.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryEventService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventListUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

private fun defineEventUseCaseModule(module: Module) {
    module.scope<TMDiscoveryAPI> {
        scoped { createEventDetailsUseCase(this, it) }

        // The service is declared before the list use case it needs. This works because Koin runs
        // scoped definitions only on first get, not when they are declared.
        scoped {
            DiscoveryEventService(
                get<GetEventDetailsUseCase>(),
                get<GetEventListUseCase>()
            )
        }

        scoped { createEventListUseCase(this, it) }
    }
}

/**
 * Each unqualified get infers its type from the constructor parameter at that position. The fourth
 * argument needs a definition named "IODispatchers" that this scope can reach, or Koin throws when
 * the use case is first requested.
 */
private fun createEventDetailsUseCase(scope: Scope, params: ParametersHolder): GetEventDetailsUseCase {
    return GetEventDetailsUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(named("IODispatchers"))
    )
}

/**
 * Unlike the details use case, this one takes the dispatcher registered under "MainDispatchers".
 */
private fun createEventListUseCase(scope: Scope, params: ParametersHolder): GetEventListUseCase {
    return GetEventListUseCase(
        scope.get(),
        scope.get(),
        scope.get(named("MainDispatchers"))
    )
}

val discoveryEventUseCaseModule = module {
    defineEventUseCaseModule(this)
}
