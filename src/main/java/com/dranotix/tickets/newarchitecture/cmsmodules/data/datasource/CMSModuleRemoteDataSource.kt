/*
 * Remote contract that sends a string query map and returns the raw CMS module response.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource

import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.CMSModuleResponse

interface CMSModuleRemoteDataSource {
    suspend fun fetchData(params: Map<String, String>): CMSModuleResponse
}
