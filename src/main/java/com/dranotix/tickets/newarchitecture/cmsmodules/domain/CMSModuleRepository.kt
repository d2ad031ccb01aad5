/*
 * Declares the suspend contract for loading CMS modules; every filter argument is nullable and the
 * result is a list.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule

interface CMSModuleRepository {
    suspend fun fetchModules(
        eventId: String?,
        venueId: String?,
        artistId: String?,
        type: String?,
        apikey: String?,
        language: String?
    ): List<CMSModule>
}
