package com.dranotix.tickets.newarchitecture.cmsmodules.remote

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.CMSModuleResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The CMS module service; the Retrofit proxy CMSModuleModule creates serves as the module data
 * source. The query carries the api key, platform, event, venue, artist, type and language.
 */
internal interface CMSModuleRemoteDataService : CMSModuleRemoteDataSource {
    @GET("modules")
    override suspend fun fetchData(@QueryMap params: Map<String, String>): CMSModuleResponse
}
