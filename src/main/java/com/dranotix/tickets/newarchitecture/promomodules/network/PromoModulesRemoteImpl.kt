/*
 * Loads promo modules by asking the URL builder for the full endpoint and passing it, with the
 * stored API key, to the API service.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.data.sources.PromoModulesRemote
import com.dranotix.tickets.newarchitecture.promomodules.network.service.PromoApiService
import com.dranotix.tickets.newarchitecture.promomodules.network.utils.PromosUrlBuilder

internal class PromoModulesRemoteImpl(
    private val apiService: PromoApiService,
    private val urlBuilder: PromosUrlBuilder,
    private val apiKey: String
): PromoModulesRemote {

    override suspend fun fetchPromoData(): List<PromoModuleEntity> {
        val apiUrl = urlBuilder.buildPromoUrl()
        // Returns just the module list; any exception thrown by the call reaches the caller
        // uncaught.
        return apiService.fetchPromoData(apiUrl,apiKey).promoModules
    }
}
