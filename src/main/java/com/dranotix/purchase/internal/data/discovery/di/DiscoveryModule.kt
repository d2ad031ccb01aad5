/*
 * Koin module that keeps one DiscoveryFactory and one MarketDomainMapper as singletons, with the
 * factory receiving the Android context and the container's mapper. It also builds a new
 * TMDiscoveryAPI on every request.
 */
package com.dranotix.purchase.internal.data.discovery.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.discovery.DiscoveryFactory
import com.dranotix.purchase.internal.data.discovery.mapper.MarketDomainMapper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val discoveryModule = module {
    single {
        DiscoveryFactory(androidContext(), get())
    }

    single {
        MarketDomainMapper()
    }

    // API key and market are passed as definition parameters
    factory { parametersHolder ->
        TMDiscoveryAPI.Builder()
            .apiKey(parametersHolder.get<String>())
            .market(parametersHolder.get<TMMarketDomain>())
            .build()
    }
}
