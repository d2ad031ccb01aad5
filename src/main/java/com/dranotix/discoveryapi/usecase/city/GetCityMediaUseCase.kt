/*
 * Fetches display media for one city: it builds a URL from the domain and city ID, requests it
 * through the city service, and flattens the reply into a DiscoveryCityMedia with empty-value
 * defaults.
 */
package com.dranotix.discoveryapi.usecase.city

import com.dranotix.discoveryapi.models.DiscoveryCityMedia
import com.dranotix.discoveryapi.repository.DiscoveryCityService
import com.dranotix.discoveryapi.usecase.Resource

/**
 * Returns the Media of the given City ID without filtering it by any event category or classification.
 */
class GetCityMediaUseCase(private val discoveryCityService: DiscoveryCityService) {

    suspend operator fun invoke(
        customDomain: String?,
        cityID: String,
        @Suppress("Unused") categoryId: String? = null,
        @Suppress("Unused") classificationId: String? = null,
    ): Resource<DiscoveryCityMedia?> {
        // The placeholder is replaced by the ID, so a cityID of "42" gives "/api/city/42/info",
        // which is appended directly after customDomain.
        val endPoint = "$customDomain${CITY_MEDIA_ENDPOINT.replace(CITY_ID, cityID)}"

        val discoveryCityMediaData = discoveryCityService.getCityMedia(endPoint)
        if (discoveryCityMediaData.isSuccessful) {
            // Because let is inline, the inner return exits invoke directly with the built media.
            // The outer Success is reached only when the body is null, so it wraps null.
            return Resource.Success<DiscoveryCityMedia?>(discoveryCityMediaData.body()?.let { mediaData ->
                return Resource.Success(
                    DiscoveryCityMedia(
                        name = mediaData.name ?: "",
                        largeImage = mediaData.header?.image?.largeImage ?: "",
                        smallImage = mediaData.header?.image?.smallImage ?: "",
                        categories = mediaData.filters?.categories ?: emptyList()
                    )
                )
            })
        }

        return Resource.Error(Throwable("${discoveryCityMediaData.errorBody()}"), null)
    }

    companion object {
        private const val CITY_MEDIA_ENDPOINT = "/api/city/CITY_ID/info"
        private const val CITY_ID = "CITY_ID"
    }
}
