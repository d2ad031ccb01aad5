package com.dranotix.promoted.usecase.di

import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.promoted.PromotedAdLinkProvider
import com.dranotix.promoted.PromotedAdService
import com.dranotix.promoted.TMPromotedAdInterceptor
import retrofit2.Retrofit
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.module.Module
import xd0.x_2
import zg0.c_2

internal fun provideOkHttpClient(promotedAdInterceptor: TMPromotedAdInterceptor): x_2 {
    val builder = x_2.a_2()
    // The promoted interceptor is the only one added, so every call through this client gets the
    // link and user agent.
    builder.a(promotedAdInterceptor)
    return x_2(builder)
}

private fun providePromotedRetrofit(okHttpClient: x_2): Retrofit {
    val builder = Retrofit.b_2()
    // Requests still pass through the interceptor, which rebuilds them with the provider's link.
    builder.b("https://adclick.g.doubleclick.net/")
    builder.d(okHttpClient)
    builder.a(ph0.a_2.c())
    return builder.c()
}

private fun providePromotedService(retrofit: Retrofit): PromotedAdService {
    return retrofit.b(PromotedAdService::class.java)
}

/**
 * Created once at file load; the getter hands out this instance.
 */
private val promotedAdLinkUseCase: Module = promotedAdLinkUseCase()

fun getPromotedAdLinkUseCase(): Module {
    return promotedAdLinkUseCase
}

private fun promotedAdLinkUseCase(): Module {
    val module = Module(0)
    // All definitions are scoped to TMDiscoveryAPI
    val scopeQualifier = c_2(TMDiscoveryAPI::class)

    // Each named definition must be fetched with the same name, and the client, retrofit and
    // service lookups below depend on it.
    val interceptorDefinition = org.koin.core.definition.BeanDefinition<TMPromotedAdInterceptor>(
        scopeQualifier,
        TMPromotedAdInterceptor::class,
        org.koin.core.qualifier.StringQualifier("PROMOTEDADINTERCEPTOR"),
        {
            TMPromotedAdInterceptor(
                a<PromotedAdLinkProvider>(PromotedAdLinkProvider::class, null, null),
                a<ApiUserAgentProvider>(ApiUserAgentProvider::class, null, null)
            )
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.a(ScopedInstanceFactory(interceptorDefinition))

    val clientDefinition = org.koin.core.definition.BeanDefinition<x_2>(
        scopeQualifier,
        x_2::class,
        org.koin.core.qualifier.StringQualifier("PROMOTEDCLIENT"),
        {
            // Resolution runs lazily from service to retrofit, client and interceptor, all within
            // one TMDiscoveryAPI scope.
            provideOkHttpClient(
                a<TMPromotedAdInterceptor>(
                    TMPromotedAdInterceptor::class,
                    org.koin.core.qualifier.StringQualifier("PROMOTEDADINTERCEPTOR"),
                    null
                )
            )
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.a(ScopedInstanceFactory(clientDefinition))

    val retrofitDefinition = org.koin.core.definition.BeanDefinition<Retrofit>(
        scopeQualifier,
        Retrofit::class,
        org.koin.core.qualifier.StringQualifier("PROMOTEDRETROFIT"),
        {
            providePromotedRetrofit(
                a<x_2>(x_2::class, org.koin.core.qualifier.StringQualifier("PROMOTEDCLIENT"), null)
            )
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.a(ScopedInstanceFactory(retrofitDefinition))

    val serviceDefinition = org.koin.core.definition.BeanDefinition<PromotedAdService>(
        scopeQualifier,
        PromotedAdService::class,
        null,
        {
            providePromotedService(
                a<Retrofit>(Retrofit::class, org.koin.core.qualifier.StringQualifier("PROMOTEDRETROFIT"), null)
            )
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.a(ScopedInstanceFactory(serviceDefinition))

    module.d.add(scopeQualifier)
    return module
}
