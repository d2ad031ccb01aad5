/*
 * Remote contract for promo data that takes a full URL and an API key and returns the raw promo
 * response.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource

import com.dranotix.tickets.newarchitecture.promomodules.network.model.PromoResponse

internal interface CMSPromoModuleRemoteDataSource {
    suspend fun fetchPromoData(
        url: String,
        apiKey: String
    ): PromoResponse
}
