package com.allevan.pelvalia.registration.copyroutine

import accountstorage.badgesCacheStore
import app.content.manager.ContentManager
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.pelvalia.account.registration.copyroutine.CopyRoutine
import core.AppUtils
import kotlinx.serialization.Serializable
import logging.debug
import pelvalia.api.PelvaliaApi

internal class ConcreteCopyRoutine(
    private val localStorage: UrlPlaceholderResolver,
    private val contentManager: ContentManager,
    private val api: PelvaliaApi,
) : CopyRoutine {
    @Serializable
    data class CopyResponse(val authToken: String)

    /**
     * Returns null with no network call when no project has a stored attendee token.
     */
    override suspend fun getNewJwt(url: String, brandId: String, eventId: String): String? {
        // The first attendee token stored for any of the app's projects authorizes the import
        val fullJwtToken = contentManager.projectIds.firstNotNullOfOrNull {
            // Projects are tried in projectIds order, so the earliest project with a token
            // supplies it.
            localStorage.withProject(it).projectStore.badgesCacheStore().accessToken().value
        } ?: return null

        val request = buildImportRequest(url, fullJwtToken, brandId, eventId)
        // A body that is not JSON or has no authToken makes decoding throw instead of returning
        // null.
        val content = api.requestCopy(request, "Bearer $fullJwtToken").authToken
        // Only the length is logged, so the returned token never reaches the log.
        AppUtils.getApp().logger.debug("Pelvalia response received, length=${content.length}")
        return content
    }

    fun buildImportRequest(
        url: String,
        jwt: String,
        brandId: String,
        eventId: String
    ): String {
        // A url ending in a slash gives a double slash; "U", "b1", "e2" give
        // "U/brand/b1/multievent/e2/attendee/import". No payload; brand and event travel in the
        // path, the caller in the bearer token ([jwt], which the API call sends).
        return "${url}/brand/${brandId}/multievent/${eventId}/attendee/import"
    }
}
