/*
 * Runs one venue search: the caller's search parameters are mapped to a query model, sent to the
 * venue service, and the reply is wrapped as a Resource. A successful reply has its embedded venue
 * list mapped for the requested market, and any other reply becomes an error. The dispatcher is
 * only passed on to SuspendUseCase.
 */
package com.dranotix.discoveryapi.usecase.venuesearch

import com.dranotix.discoveryapi.DiscoveryVenuesContainerResponse
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetVenueSearchUseCase(
    private val eventRepository: DiscoveryVenueService,
    private val venueMapper: VenueMapper,
    private val venueSearchQueryMapper: VenueSearchQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryVenueSearchParams, List<DiscoveryVenue>?>(coroutineDispatcher) {

    override suspend fun execute(parameter: GetDiscoveryVenueSearchParams): Resource<List<DiscoveryVenue>?> {
        val discoveryAPIQueryModel = venueSearchQueryMapper
            .fromVenueSearchModel(parameter.discoveryVenueSearchParams)
        val discoveryResponse = eventRepository.getVenueSearchDetails(discoveryAPIQueryModel)
        // The body is cast with a nullable cast, so a null body, a missing embedded block or a
        // missing venue list all reach the mapper as null.
        return if (discoveryResponse.isSuccessful) {
            Resource.Success(
                venueMapper.mapFromDiscoveryVenueDetailsDataList(
                    parameter.market,
                    (discoveryResponse.body() as DiscoveryVenuesContainerResponse?)?.
                    venuesEmbedded?.venues
                )
            )
        } else {
            // The error carries null data, and its message is the string form of the error body.
            Resource.Error(Throwable(discoveryResponse.errorBody().toString()), null)
        }
    }
}
