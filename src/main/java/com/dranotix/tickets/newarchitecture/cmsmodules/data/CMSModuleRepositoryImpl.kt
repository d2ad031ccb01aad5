/*
 * Fetches CMS modules for the given event, venue, artist or type on the IO dispatcher and maps
 * each response entry to a domain CMSModule. The optional filters become a string query map for
 * the remote data source. Each DTO is mapped by the first kind that matches: prebuilt, then
 * header, then buttons only.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CMSModuleRepositoryImpl(
    private val remote: CMSModuleRemoteDataSource,
) : CMSModuleRepository {

    override suspend fun fetchModules(
        eventId: String?,
        venueId: String?,
        artistId: String?,
        type: String?,
        apikey: String?,
        language: String?
    ): List<CMSModule> = withContext(Dispatchers.IO) {

        // Every key is always sent: one per argument (a missing one as ""), plus the fixed platform value.
        val queryMap = hashMapOf(
            "apiKey" to apikey,
            "platform" to PLATFORM,
            "event" to eventId,
            "venue" to venueId,
            "artist" to artistId,
            "type" to type,
            "lang" to language,
        )

        val response = remote.fetchData(queryMap.mapValues { it.value.orEmpty() })
        // A null or empty module list gives an empty result rather than an error.
        if (response.module.isNullOrEmpty()) {
            emptyList()
        } else {
            // One unsupported entry throws inside map, so the whole call fails instead of
            // returning the other modules.
            response.module.map { dto ->
                when {
                    // Branch order sets priority: a DTO with both prebuilt metadata and a header
                    // becomes a prebuilt module, and a header DTO that also has buttons keeps them
                    // inside the header.
                    dto.metadata.prebuilt != null -> dto.toPrebuilt()
                    dto.header != null -> dto.header.toHeader(dto.metadata, dto.actionButtons)
                    // Modules with only action buttons are shown as a header without content
                    dto.actionButtons != null -> CMSModule.Header(
                        settings = dto.metadata.toSettings(),
                        actionButtons = dto.actionButtons.map { it.toActionButton() }
                    )
                    else -> throw IllegalArgumentException(
                        "ModuleResponse type not supported. Response: $dto"
                    )
                }
            }
        }
    }

    companion object {
        private const val PLATFORM = "android"
    }
}
