/*
 * Loads promo modules from a URL the caller gives, on the IO dispatcher, and returns the
 * response's promoModules list as it is.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CMSPromoModuleRepositoryImpl(
    private val remote: CMSPromoModuleRemoteDataSource
) : CMSPromoModuleRepository {
    override suspend fun fetchPromoModules(
        url: String,
        apikey: String?
    ): List<PromoModuleEntity> = withContext(Dispatchers.IO) {
        // A null API key is sent as an empty string, because the data source takes a non-null key.
        val response = remote.fetchPromoData(url, apikey.orEmpty())
        response.promoModules
    }
}
