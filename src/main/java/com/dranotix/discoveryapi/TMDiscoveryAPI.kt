/*
 * Builds the SDK entry object, which holds an API key and a market and hands out services and
 * providers resolved through Koin. Each dependency is a synchronized lazy delegate made by an
 * inject helper, so its lookup runs when it is first read. The init block reads the key provider
 * and the endpoint helper at once, so those two are resolved during construction. Every market
 * change goes to two places that are kept in step: the shared DiscoveryUtils.currentMarketDomain
 * and the endpoint helper. A Builder collects the key and the market, and its suspend build can
 * first take the market from an authentication instance.
 */
package com.dranotix.discoveryapi

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.entity.TMDiscoveryConfiguration
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.MFXDiscoveryVenueService
import com.dranotix.discoveryapi.usecase.city.GetCityMediaUseCase
import com.dranotix.discoveryapi.utils.DiscoveryUtils
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.promoted.PromotedAdLinkProvider
import com.dranotix.promoted.usecase.DiscoveryPromotedService
import deployment.DeploymentRegionFactory
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope

/**
 * TmDiscovery SDK API.
 */
class TMDiscoveryAPI(val builder: Builder) : DiscoveryApiSdkComponent {
    // Scope bound to this instance, created on first use or reused if it already exists
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(getScopeId(), getScopeName(), this)
    }

    /**
     * Copied from the builder once, at construction, so later calls on that Builder do not reach
     * this instance; the Builder copy constructor reads this field and market.
     */
    private val apiKey = builder.apiKey
    private val market = builder.market
    /**
     * Each delegate wraps an Inject function object in a synchronized lazy, so the Koin lookup
     * happens on first access and its result is kept after it succeeds; a missing definition
     * throws at that access, not at construction.
     */
    private val apiKeyProvider: ApiKeyProvider by injectApiKeyProvider()
    private val discoveryEndPointHelper: ApiEndPointProvider by injectApiEndPointProvider()
    private val apiUserAgentProvider: ApiUserAgentProvider by injectApiUserAgentProvider()
    private val promotedAdLinkProvider: PromotedAdLinkProvider by injectPromotedAdLinkProvider()
    private val discoveryAttractionService: DiscoveryAttractionService by injectDiscoveryAttractionService()
    private val mfxDiscoveryVenueService: MFXDiscoveryVenueService by injectMFXDiscoveryVenueService()
    private val discoveryVenueService: DiscoveryVenueService by injectDiscoveryVenueService()
    private val discoveryEventService: DiscoveryEventService by injectDiscoveryEventService()
    private val discoveryCategoryService: DiscoveryCategoryService by injectDiscoveryCategoryService()
    private val discoveryPromotedService: DiscoveryPromotedService by injectDiscoveryPromotedService()
    private val discoveryClassificationService: DiscoveryClassificationService by injectDiscoveryClassificationService()
    private val discoveryIDConversionService: DiscoveryIDConversionService by injectDiscoveryIDConversionService()
    private val discoveryThirdPartyService: DiscoveryThirdPartyService by injectDiscoveryThirdPartyService()
    private val discoveryAuthCookieService: DiscoveryAuthCookieService by injectDiscoveryAuthCookieService()
    private val getCityMediaUseCase: GetCityMediaUseCase by injectGetCityMediaUseCase()

    /**
     * This block runs after the field initializers above, so apiKey and market already hold the
     * builder's values.
     */
    init {
        apiKeyProvider.apiKey = apiKey
        // DiscoveryUtils.currentMarketDomain lives outside this instance, so building another
        // TMDiscoveryAPI, or calling forMarket on any instance, changes the market that every
        // instance sees through it.
        DiscoveryUtils.currentMarketDomain = market
        discoveryEndPointHelper.setDiscoveryCurrentMarket(market)
    }

    private fun updateApiKey(apiKey: String) {
        apiKeyProvider.apiKey = apiKey
    }

    /**
     * Sets the shared DiscoveryUtils value first, then the endpoint helper, so both always hold
     * the same market; the suspend build also calls this to replace the builder's market after
     * construction.
     */
    private fun updateDiscoveryMarket(newMarket: TMMarketDomain) {
        DiscoveryUtils.currentMarketDomain = newMarket
        discoveryEndPointHelper.setDiscoveryCurrentMarket(newMarket)
    }

    /**
     * Returns this same instance, not a copy, so calls can be chained, as in
     * api.forMarket(m).eventService.
     */
    fun forMarket(newMarket: TMMarketDomain): TMDiscoveryAPI {
        updateDiscoveryMarket(newMarket)
        return this
    }

    /**
     * These properties, and the get functions below, read the lazy delegates, so the first read of
     * each one resolves its service from Koin.
     */
    val attractionService: DiscoveryAttractionService get() = discoveryAttractionService

    val authCookieService: DiscoveryAuthCookieService get() = discoveryAuthCookieService

    val categoryService: DiscoveryCategoryService get() = discoveryCategoryService

    val cityMediaUseCase: GetCityMediaUseCase get() = getCityMediaUseCase

    fun getClassificationService() : DiscoveryClassificationService = discoveryClassificationService

    val eventService: DiscoveryEventService get() = discoveryEventService

    fun getIDConversionService() : DiscoveryIDConversionService = discoveryIDConversionService

    fun getMFXVenueService() : MFXDiscoveryVenueService = mfxDiscoveryVenueService

    fun getPromotedAdService() : DiscoveryPromotedService = discoveryPromotedService

    val thirdPartyService: DiscoveryThirdPartyService get() = discoveryThirdPartyService

    val venueService: DiscoveryVenueService get() = discoveryVenueService

    /**
     * Set the link used for promoted ads
     */
    fun setTMPromotedAdLink(adLink: String) {
        promotedAdLinkProvider.setDiscoveryPromotedAdLink(adLink)
    }

    /**
     * Set custom user agent for outgoing api requests
     */
    fun setUserAgent(userAgent: String) {
        apiUserAgentProvider.setDiscoveryUserAgent(userAgent)
    }

    /**
     * Set custom discovery configuration params if needed
     */
    fun withConfiguration(config: TMDiscoveryConfiguration): TMDiscoveryAPI {
        // The key is applied before the market. Only the provider gets the new key; the apiKey
        // field keeps the builder's value.
        updateApiKey(config.apiKey)
        updateDiscoveryMarket(config.market)
        return this
    }

    class Builder() : DiscoveryApiSdkComponent {
        // Scope bound to this builder, created on first use or reused if it already exists
        override val scope: Scope by lazy {
            getKoin().getOrCreateScope(getScopeId(), getScopeName(), this)
        }
        internal lateinit var context: Context
            private set
        internal var apiKey: String = ""
            private set
        /**
         * Stays US unless market is called; the constructor's init block then applies this value.
         */
        internal var market: TMMarketDomain = TMMarketDomain.US
            private set

        /**
         * Copies only the key and the market from the existing instance, and context is left
         * unset.
         */
        constructor(tmDiscoveryAPI: TMDiscoveryAPI) : this() {
            apiKey = tmDiscoveryAPI.apiKey
            market = tmDiscoveryAPI.market
        }

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }

        fun market(market: TMMarketDomain) = apply { this.market = market }

        /**
         * Each call makes a new instance from the builder's current key and market, and each new
         * instance writes its market into the shared DiscoveryUtils value.
         */
        fun build(): TMDiscoveryAPI {
            return TMDiscoveryAPI(this)
        }

        suspend fun build(
            tmxDeploymentRegion: TMXDeploymentRegion,
            fallbackMarket: TMMarketDomain,
            context: Context
        ): TMDiscoveryAPI {
            // Resolved from the Koin instance itself, not from this builder's scope; the
            // parameters lambda pairs the builder's current apiKey with the given region.
            val authenticationBuilder: TMAuthentication.Builder =
                getKoin().get(
                    TMAuthentication.Builder::class,
                    null,
                    {
                        DeploymentRegionFactory.parametersFor(
                            apiKey,
                            tmxDeploymentRegion
                        )
                    }
                )
            // A failed authentication build becomes null instead of throwing, and the market then
            // comes from fallbackMarket.
            val authenticationInstance =
                authenticationBuilder.build(context).getOrNull()
            // Precedence is the market parsed from the authentication locale string, then
            // fallbackMarket. Example: authentication fails and the caller passes
            // TMMarketDomain.US as fallbackMarket, so the result is US.
            val marketDomain = authenticationInstance?.configuration?.base?.localeString.toTMMarketDomain()
                ?: fallbackMarket

            // The init block first applies the builder's own market, then updateDiscoveryMarket
            // replaces it. Example: the builder keeps the default US, authentication fails and
            // fallbackMarket is passed, so the shared market ends as fallbackMarket while the
            // builder's market field stays US.
            val discoveryApiInstance = TMDiscoveryAPI(this)
            discoveryApiInstance.updateDiscoveryMarket(marketDomain)

            return discoveryApiInstance
        }
    }
}
