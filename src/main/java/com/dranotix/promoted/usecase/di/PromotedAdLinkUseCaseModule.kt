/*
 * Wires the network stack for promoted-ad requests as a Koin module scoped to TMDiscoveryAPI.
 * Resolution runs as a chain. PromotedAdService needs the Retrofit named PROMOTEDRETROFIT, which
 * needs the OkHttpClient named PROMOTEDCLIENT. That client needs the interceptor named
 * PROMOTEDADINTERCEPTOR, which needs PromotedAdLinkProvider and ApiUserAgentProvider from
 * elsewhere. The named qualifiers keep these beans from matching unqualified OkHttpClient or
 * Retrofit lookups.
 */
package com.dranotix.promoted.usecase.di

import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.promoted.PromotedAdLinkProvider
import com.dranotix.promoted.PromotedAdService
import com.dranotix.promoted.TMPromotedAdInterceptor
import retrofit2.Retrofit
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.module.Module
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.TypeQualifier

/**
 * The interceptor is added as an application interceptor, so it runs once per call, ahead of
 * OkHttp's own redirect and retry handling.
 */
internal fun provideOkHttpClient(promotedAdInterceptor: TMPromotedAdInterceptor): OkHttpClient {
    val builder = OkHttpClient.Builder()
    builder.addInterceptor(promotedAdInterceptor)
    return builder.build()
}

private fun providePromotedRetrofit(okHttpClient: OkHttpClient): Retrofit {
    val builder = Retrofit.Builder()
    // Retrofit.Builder requires a base URL, but the interceptor overwrites each request URL, so
    // this value does not decide where requests go.
    builder.baseUrl("https://adclick.g.doubleclick.net/")
    builder.client(okHttpClient)
    builder.addConverterFactory(GsonConverterFactory.create())
    return builder.build()
}

private fun providePromotedService(retrofit: Retrofit): PromotedAdService {
    return retrofit.create(PromotedAdService::class.java)
}

/**
 * This is built once, when the file is initialized, and the getter always hands out this same
 * Module.
 */
private val promotedAdLinkUseCase: Module = promotedAdLinkUseCase()

fun getPromotedAdLinkUseCase(): Module {
    return promotedAdLinkUseCase
}

@OptIn(KoinInternalApi::class)
private fun promotedAdLinkUseCase(): Module {
    val module = Module(false)
    // All definitions are scoped to TMDiscoveryAPI
    val scopeQualifier = TypeQualifier(TMDiscoveryAPI::class)

    // This qualifier name must match the one used in the client definition below, or that lookup
    // fails.
    val interceptorDefinition = org.koin.core.definition.BeanDefinition<TMPromotedAdInterceptor>(
        scopeQualifier,
        TMPromotedAdInterceptor::class,
        org.koin.core.qualifier.StringQualifier("PROMOTEDADINTERCEPTOR"),
        {
            TMPromotedAdInterceptor(
                get<PromotedAdLinkProvider>(PromotedAdLinkProvider::class, null, null),
                get<ApiUserAgentProvider>(ApiUserAgentProvider::class, null, null)
            )
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.indexPrimaryType(ScopedInstanceFactory(interceptorDefinition))

    val clientDefinition = org.koin.core.definition.BeanDefinition<OkHttpClient>(
        scopeQualifier,
        OkHttpClient::class,
        org.koin.core.qualifier.StringQualifier("PROMOTEDCLIENT"),
        {
            provideOkHttpClient(
                get<TMPromotedAdInterceptor>(
                    TMPromotedAdInterceptor::class,
                    org.koin.core.qualifier.StringQualifier("PROMOTEDADINTERCEPTOR"),
                    null
                )
            )
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.indexPrimaryType(ScopedInstanceFactory(clientDefinition))

    val retrofitDefinition = org.koin.core.definition.BeanDefinition<Retrofit>(
        scopeQualifier,
        Retrofit::class,
        org.koin.core.qualifier.StringQualifier("PROMOTEDRETROFIT"),
        {
            providePromotedRetrofit(
                get<OkHttpClient>(OkHttpClient::class, org.koin.core.qualifier.StringQualifier("PROMOTEDCLIENT"), null)
            )
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.indexPrimaryType(ScopedInstanceFactory(retrofitDefinition))

    // This is registered without a qualifier, so a plain get of PromotedAdService in the same
    // scope resolves to this instance, as the use-case module does.
    val serviceDefinition = org.koin.core.definition.BeanDefinition<PromotedAdService>(
        scopeQualifier,
        PromotedAdService::class,
        null,
        {
            providePromotedService(
                get<Retrofit>(Retrofit::class, org.koin.core.qualifier.StringQualifier("PROMOTEDRETROFIT"), null)
            )
        },
        org.koin.core.definition.Kind.Scoped,
        emptyList()
    )
    module.indexPrimaryType(ScopedInstanceFactory(serviceDefinition))

    // Declares the TMDiscoveryAPI scope, so each definition yields one instance per scope
    // instance, shared by every lookup inside it.
    module.scopes.add(scopeQualifier)
    return module
}
