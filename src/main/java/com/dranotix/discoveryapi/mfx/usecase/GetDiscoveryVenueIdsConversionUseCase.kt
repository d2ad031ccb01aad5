/*
 * Turns a list of IDs into Discovery venues by first asking the conversion service for the
 * matching Discovery IDs, then fetching and mapping each venue's details concurrently. The per-ID
 * detail calls all run inside one coroutineScope, so the use case returns only after every request
 * has finished. The result is all-or-nothing: one failed detail request, a failed conversion call
 * or an empty ID list each yields a Resource.Error instead of a partial list.
 */
package com.dranotix.discoveryapi.mfx.usecase

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.entity.TMDiscoveryIDConversionParams
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryIDConversionService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.dranotix.discoveryapi.mapper.DiscoveryQueryMapper

class GetDiscoveryVenueIdsConversionUseCase(
    private val conversionService: DiscoveryIDConversionService,
    private val queryParamMapper: DiscoveryIDConversionQueryMapper,
    private val venueRepository: DiscoveryVenueService,
    private val venueMapper: VenueMapper,
    private val queryMapper: DiscoveryQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<TMDiscoveryIDConversionParams, List<DiscoveryVenue>>(coroutineDispatcher) {

    override suspend fun execute(parameter: TMDiscoveryIDConversionParams): Resource<List<DiscoveryVenue>> {

        // The host is derived from the caller's web domain, and the ID list is converted by the
        // query mapper into the form the conversion endpoint expects.
        val response = conversionService.getDiscoveryIds(
            host = getDiscoveryAPIDomain(parameter.webDomain),
            ids = queryParamMapper.fromIDList(parameter.idList)
        )

        if (response.isSuccessful) {
            // A successful response with no body is treated as zero IDs, which later leads to the
            // empty-list error.
            val discoveryIds = response.body() ?: emptyList()
            // Venue details for all IDs are fetched in parallel
            val discoveryApiVenues = coroutineScope {
                // One async per ID, and awaitAll keeps the results in the same order as
                // discoveryIds; a failure thrown inside any child cancels the scope and propagates
                // out of execute.
                discoveryIds.map { id ->
                    async {
                        // Get Discovery Venue Details using Discovery API's venue ID
                        val discoveryParams = GetDiscoveryDetailsParams(
                            id = id,
                            discoveryParams = parameter.discoveryParams,
                            prismicImage = null
                        )
                        val detailsResponse = venueRepository.getDiscoveryVenueDetails(
                            venueId = id,
                            queryParams = queryMapper.toQueryMap(discoveryParams)
                        )
                        // A non-successful detail response becomes a null entry rather than an
                        // exception, so the other requests keep running.
                        if (!detailsResponse.isSuccessful) return@async null
                        venueMapper.mapFromDiscoveryVenueDetailsData(
                            parameter.webDomain,
                            detailsResponse.body(),
                            null,
                            null
                        )
                    }
                }.awaitAll()
            }

            // A single null, from a failed request or a null mapping, fails the whole call, for
            // example 3 IDs with 1 failure gives an error, not 2 venues.
            if (discoveryApiVenues.contains(null)) {
                return Resource.Error(Throwable("Venue Detail request failed"), null)
            }
            return if (discoveryApiVenues.isNotEmpty()) {
                // Return Discovery Venue Details
                Resource.Success(discoveryApiVenues.filterNotNull())
            } else {
                // Reached when the conversion returned no IDs, since every non-empty list without
                // nulls has already returned success.
                Resource.Error(Throwable("Venue Detail List is Empty"), null)
            }
        }

        // Get Discovery ID API failed, return the error
        return Resource.Error(Throwable(response.errorBody().toString()), null)
    }
}
