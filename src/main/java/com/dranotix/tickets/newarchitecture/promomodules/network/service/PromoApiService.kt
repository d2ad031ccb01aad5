package com.dranotix.tickets.newarchitecture.promomodules.network.service

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.promomodules.network.model.PromoResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Overriding the CMS data source's fetch lets this Retrofit proxy serve directly as that data
 * source.
 */
internal interface PromoApiService : CMSPromoModuleRemoteDataSource {
    /**
     * Fetches promo data from the given CMS URL.
     *
     * @param url Full endpoint URL (not just the host).
     * @param apiKey API key sent as the `apikey` query parameter.
     * @return [PromoResponse] containing list of promo modules.
     */
    @GET
    override suspend fun fetchPromoData(
        @Url url: String, // dynamic full URL
        @Query("apikey") apiKey: String
    ): PromoResponse
}
