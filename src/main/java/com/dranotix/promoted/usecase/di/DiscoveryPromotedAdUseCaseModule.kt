package com.dranotix.promoted.usecase.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.promoted.PromotedAdService
import com.dranotix.promoted.usecase.DiscoveryPromotedService
import com.dranotix.promoted.usecase.promoted.GetPromotedAdResponseUseCase
import lc0.c0_2
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.module.Module
import zg0.c_2

/**
 * Built once when the file loads; every getter call returns this same module instance.
 */
private val discoveryPromotedAdUseCaseModule: Module = discoveryPromotedAdUseCaseModule()

fun getDiscoveryPromotedAdUseCaseModule(): Module {
    return discoveryPromotedAdUseCaseModule
}

private fun discoveryPromotedAdUseCaseModule(): Module {
    val module = Module(0)
    // Both definitions are scoped to TMDiscoveryAPI
    val scopeQualifier = c_2(TMDiscoveryAPI::class)

    // Lambdas run on resolution, not on registration, so the use case need not be registered
    // before the service.
    val useCaseDefinition = org.koin.core.definition.BeanDefinition<GetPromotedAdResponseUseCase>(
        scopeQualifier,
        GetPromotedAdResponseUseCase::class,
        null,
        {
            val promotedAdService = a<PromotedAdService>(PromotedAdService::class, null, null)
            // The dispatcher is looked up by the IODispatchers name, not by type alone.
            val ioDispatchers = a<c0_2>(c0_2::class, org.koin.core.qualifier.StringQualifier("IODispatchers"), null)
            GetPromotedAdResponseUseCase(promotedAdService, ioDispatchers)
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.a(ScopedInstanceFactory(useCaseDefinition))

    val serviceDefinition = org.koin.core.definition.BeanDefinition<DiscoveryPromotedService>(
        scopeQualifier,
        DiscoveryPromotedService::class,
        null,
        {
            val promotedAdResponseUseCase =
                a<GetPromotedAdResponseUseCase>(GetPromotedAdResponseUseCase::class, null, null)
            DiscoveryPromotedService(promotedAdResponseUseCase)
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.a(ScopedInstanceFactory(serviceDefinition))

    module.d.add(scopeQualifier)
    return module
}
