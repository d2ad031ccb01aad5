/*
 * Builds a Koin module by hand that registers GetPromotedAdResponseUseCase and
 * DiscoveryPromotedService as scoped definitions of TMDiscoveryAPI. The service gets the use case
 * from the same scope. The use case needs PromotedAdService and a dispatcher named
 * "IODispatchers", and both must be registered by other modules.
 */
package com.dranotix.promoted.usecase.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.promoted.PromotedAdService
import com.dranotix.promoted.usecase.DiscoveryPromotedService
import com.dranotix.promoted.usecase.promoted.GetPromotedAdResponseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.TypeQualifier

/**
 * This is built once, when the file is initialized, so every call to the getter returns the same
 * Module instance.
 */
private val discoveryPromotedAdUseCaseModule: Module = discoveryPromotedAdUseCaseModule()

fun getDiscoveryPromotedAdUseCaseModule(): Module {
    return discoveryPromotedAdUseCaseModule
}

@OptIn(KoinInternalApi::class)
private fun discoveryPromotedAdUseCaseModule(): Module {
    val module = Module(false)
    // Both definitions are scoped to TMDiscoveryAPI
    val scopeQualifier = TypeQualifier(TMDiscoveryAPI::class)

    val useCaseDefinition = org.koin.core.definition.BeanDefinition<GetPromotedAdResponseUseCase>(
        scopeQualifier,
        GetPromotedAdResponseUseCase::class,
        null,
        {
            val promotedAdService = get<PromotedAdService>(PromotedAdService::class, null, null)
            // Lookup goes by the string qualifier, so a CoroutineDispatcher registered without
            // this exact name will not match.
            val ioDispatchers = get<CoroutineDispatcher>(CoroutineDispatcher::class, org.koin.core.qualifier.StringQualifier("IODispatchers"), null)
            GetPromotedAdResponseUseCase(promotedAdService, ioDispatchers)
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.indexPrimaryType(ScopedInstanceFactory(useCaseDefinition))

    val serviceDefinition = org.koin.core.definition.BeanDefinition<DiscoveryPromotedService>(
        scopeQualifier,
        DiscoveryPromotedService::class,
        null,
        {
            val promotedAdResponseUseCase =
                get<GetPromotedAdResponseUseCase>(GetPromotedAdResponseUseCase::class, null, null)
            DiscoveryPromotedService(promotedAdResponseUseCase)
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.indexPrimaryType(ScopedInstanceFactory(serviceDefinition))

    // Declares the TMDiscoveryAPI scope on the module, so each scope instance gets its own use
    // case and service, shared by all lookups inside it.
    module.scopes.add(scopeQualifier)
    return module
}
