/*
 * Wires the discovery networking stack into Koin: endpoint, key and user-agent providers feed
 * interceptors, which feed two OkHttp clients, which back two Retrofit instances, from which the
 * service interfaces are created. The discovery Retrofit serves six services and the venue-info
 * Retrofit serves only DiscoveryVenueInfoService. Named qualifiers keep the two parallel chains
 * apart, since both clients share the OkHttpClient type and both Retrofits share the Retrofit
 * type.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.ApiKeyInterceptor
import com.dranotix.discoveryapi.ApiKeyProvider
import com.dranotix.discoveryapi.MFXVenueInfoHostInterceptor
import com.dranotix.discoveryapi.PrismicInterceptor
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.repository.DiscoveryCityService
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.repository.DiscoveryIDConversionService
import com.dranotix.discoveryapi.repository.DiscoveryVenueInfoService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.promoted.PromotedAdLinkProvider
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val DISCOVERY = "discovery"
const val DISCOVERY_HTTP_CLIENT = "discoveryOkHttpClient"
const val DISCOVERY_RETROFIT = "discoveryRetrofit"
const val VENUE_INFO_HTTP_CLIENT = "venueInfoOkHttpClient"
const val VENUE_INFO_HTTP_INTERCEPTOR = "venueInfoOkHttpInterceptor"
const val VENUE_INFO_RETROFIT = "venueInfoRetrofit"

val networkModule = module {
    // All definitions live in the TMDiscoveryAPI scope
    scope<TMDiscoveryAPI> {
        // Scoped definitions yield one instance per TMDiscoveryAPI scope, so every service in a
        // scope shares the same clients and Retrofits; a new scope builds a fresh chain.
        scoped { ApiEndPointProvider() }
        scoped { PromotedAdLinkProvider() }

        scoped { ApiUserAgentProvider() }
        scoped { ApiKeyProvider("") }

        // As a factory this returns a new interceptor on each lookup, but it is only looked up
        // when the scoped discovery client is built, so in practice it is created once per scope.
        factory(named("prismic")) { PrismicInterceptor() }

        // The literal "discovery" equals DISCOVERY, which is what the client definition below
        // looks up; renaming one qualifier without the other breaks resolution.
        scoped(named("discovery")) { ApiKeyInterceptor(get(), get()) }
        scoped(named(VENUE_INFO_HTTP_INTERCEPTOR)) { MFXVenueInfoHostInterceptor(get(), get()) }
        scoped(named(DISCOVERY_HTTP_CLIENT)) { provideOkHttpClient(get(named(DISCOVERY)), get(named("prismic"))) }

        scoped(named(VENUE_INFO_HTTP_CLIENT)) { provideVenueInfoOkHttpClient(get(named(VENUE_INFO_HTTP_INTERCEPTOR))) }

        scoped(named(DISCOVERY_RETROFIT)) { provideDiscoveryRetrofit(get(named(DISCOVERY_HTTP_CLIENT)), get()) }

        scoped(named(VENUE_INFO_RETROFIT)) { provideVenueInfoRetrofit(get(named(VENUE_INFO_HTTP_CLIENT)), get()) }

        scoped { provideService<DiscoveryEventService>(get(named(DISCOVERY_RETROFIT))) }
        scoped { provideService<DiscoveryAttractionService>(get(named(DISCOVERY_RETROFIT))) }
        scoped { provideService<DiscoveryVenueService>(get(named(DISCOVERY_RETROFIT))) }
        scoped { provideService<DiscoveryIDConversionService>(get(named(DISCOVERY_RETROFIT))) }
        scoped { provideService<DiscoveryVenueInfoService>(get(named(VENUE_INFO_RETROFIT))) }
        scoped { provideService<DiscoveryClassificationService>(get(named(DISCOVERY_RETROFIT))) }
        scoped { provideService<DiscoveryCityService>(get(named(DISCOVERY_RETROFIT))) }
    }
}

/**
 * OkHttp runs application interceptors in the order they are added, so the API key interceptor
 * sees each request before the Prismic interceptor does.
 */
fun provideOkHttpClient(
    apiKeyInterceptor: ApiKeyInterceptor,
    prismicInterceptor: PrismicInterceptor
): OkHttpClient {
    return OkHttpClient.Builder()
        .addInterceptor(apiKeyInterceptor)
        .addInterceptor(prismicInterceptor)
        .build()
}

/**
 * This client carries only the host interceptor, so venue-info calls do not pass through the API
 * key or Prismic interceptors.
 */
fun provideVenueInfoOkHttpClient(
    hostInterceptor: MFXVenueInfoHostInterceptor
): OkHttpClient {
    val venueInfoBuilder = OkHttpClient.Builder()
    venueInfoBuilder.addInterceptor(hostInterceptor)
    return venueInfoBuilder.build()
}

/**
 * The endpoint is a bare host that gets an https scheme and a trailing slash added; Retrofit
 * rejects a base URL whose path does not end in a slash.
 */
private fun provideDiscoveryRetrofit(
    okHttpClient: OkHttpClient,
    apiEndPoint: ApiEndPointProvider
): Retrofit {
    val builder = Retrofit.Builder()
        .baseUrl("https://${apiEndPoint.discoveryEndpoint}/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    return builder
}

private fun provideVenueInfoRetrofit(
    okHttpClient: OkHttpClient,
    apiEndPoint: ApiEndPointProvider
): Retrofit {
    val builder = Retrofit.Builder()
        .baseUrl("https://${apiEndPoint.webEndpoint}/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    return builder
}

/**
 * Reified T lets the call site's interface type reach Retrofit.create, which builds an
 * implementation of that interface routed through this Retrofit.
 */
private inline fun <reified T> provideService(retrofit: Retrofit): T {
    return retrofit.create(T::class.java)
}
