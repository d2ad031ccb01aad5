/*
 * Registers Koin definitions for the attraction use cases and attraction service inside the scope
 * tied to TMDiscoveryAPI, so each is built once per scope instance and shared by everything that
 * resolves it from that scope. The factory functions pull constructor arguments from the same
 * scope by type.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryAttractionService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val discoveryAttractionUseCasesModule: Module = module {
    scope<TMDiscoveryAPI> {
        scoped<GetAttractionDetailsUseCase> { createAttractionDetailsUseCase(this, it) }
        scoped<GetAttractionSearchUseCase> { createAttractionSearchUseCase(this, it) }
        // Both constructor arguments are resolved by their declared parameter types.
        scoped<DiscoveryAttractionService> { DiscoveryAttractionService(get(), get()) }
    }
}

private fun createAttractionDetailsUseCase(
    dependencyResolver: Scope,
    param: ParametersHolder
): GetAttractionDetailsUseCase {
    return GetAttractionDetailsUseCase(
        dependencyResolver.get(),
        dependencyResolver.get(),
        dependencyResolver.get(),
        dependencyResolver.get(named("MainDispatchers"))
    )
}

private fun createAttractionSearchUseCase(
    dependencyResolver: Scope,
    param: ParametersHolder
): GetAttractionSearchUseCase =
    GetAttractionSearchUseCase(
        dependencyResolver.get(),
        dependencyResolver.get(),
        dependencyResolver.get(),
        dependencyResolver.get(named("IODispatchers"))
    )

// The property's own getter is getDiscoveryAttractionUseCasesModule() for Java callers.
