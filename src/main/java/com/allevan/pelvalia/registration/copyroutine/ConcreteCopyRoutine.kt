package com.allevan.pelvalia.registration.copyroutine

import com.allevan.core.content.manager.ContentManagerInterface
import com.allevan.core.localstorage.LocalStorage
import com.allevan.pelvalia.localstorage.pelvaliaStorage
import com.allevan.toolkit.httpclient.HttpClient
import com.allevan.toolkit.httpclient.HttpRequest
import com.allevan.toolkit.logging.debug
import com.allevan.toolkit.resolver
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.x
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class ConcreteCopyRoutine(
    private val localStorage: LocalStorage,
    private val contentManager: ContentManagerInterface,
    private val httpClient: HttpClient,
    private val json: Json
) : CopyRoutine {
    @Serializable
    data class CopyResponse(val authToken: String)

    /**
     * Returns null with no network call when no read-only brand has a stored full JWT.
     */
    override suspend fun getNewJwt(url: String, brandId: String, eventId: String): String? {
        // The first full JWT stored for any of the read-only brands authorizes the import
        val fullJwtToken = contentManager.readOnlyBrands().firstNotNullOfOrNull {
            // Brands are tried in readOnlyBrands order, so the earliest brand with a token
            // supplies it.
            pelvaliaStorage(localStorage.forBrand(it).keyValueStore).registration.fullJwtToken
        } ?: return null

        val request = buildImportRequest(url, fullJwtToken, brandId, eventId)
        return httpClient.execute(request).map {
            val content = it.decodeToString()
            // Only the length is logged, so the returned token never reaches the log.
            resolver.log.debug("Pelvalia response received, length=${content.length}")
            // A body that is not JSON or has no authToken makes decoding throw instead of
            // returning null.
            json.decodeFromString<CopyResponse>(content).authToken
        }.x()
    }

    fun buildImportRequest(
        url: String,
        jwt: String,
        brandId: String,
        eventId: String
    ): HttpRequest {
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Bearer $jwt"
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"

        val builder = HttpRequest.Builder()
        // A url ending in a slash gives a double slash; "U", "b1", "e2" give
        // "U/brand/b1/multievent/e2/attendee/import".
        builder.url("${url}/brand/${brandId}/multievent/${eventId}/attendee/import")
        builder.headers(headers)
        // No payload; brand and event travel in the path, the caller in the bearer token.
        builder.body("")
        return builder.build()
    }
}
