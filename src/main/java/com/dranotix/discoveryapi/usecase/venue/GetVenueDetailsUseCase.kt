/*
 * Fetches one venue's details and maps the response into a DiscoveryVenue wrapped in a Resource.
 * The shape of the id picks the repository call: execute sends ids that isNumeric accepts to the
 * legacy lookup and all others to the discovery lookup. Both paths build the same query map from
 * the parameters. Both turn an unsuccessful response into Resource.Error carrying the error body
 * text.
 */
package com.dranotix.discoveryapi.usecase.venue

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.isNumeric
import kotlinx.coroutines.CoroutineDispatcher
import com.dranotix.discoveryapi.mapper.DiscoveryQueryMapper

class GetVenueDetailsUseCase(
    private val venueRepository: DiscoveryVenueService,
    private val venueMapper: VenueMapper,
    private val queryMapper: DiscoveryQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryDetailsParams, DiscoveryVenue>(coroutineDispatcher) {

    private suspend fun getVenueWithDiscoveryId(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> {
        val result = venueRepository.getDiscoveryVenueDetails(parameter.id, queryMapper.toQueryMap(parameter))
        return if (result.isSuccessful) {
            // A discovery-id response is mapped as a whole, with no image and no fourth argument.
            val venue = venueMapper.mapFromDiscoveryVenueDetailsData(parameter.discoveryParams.discoveryMarket ,result.body(),null, null)
            Resource.Success(venue)
        } else {
            // If there is no error body, the Throwable gets a null message.
            Resource.Error(Throwable(result.errorBody()?.string()), null)
        }
    }

    private suspend fun getVenueWithLegacyId(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> {
        val result = venueRepository.getLegacyVenueDetails(parameter.id, queryMapper.toQueryMap(parameter))
        return if (result.isSuccessful) {
            val venue = venueMapper.mapFromDiscoveryVenueDetailsData(
                parameter.discoveryParams.discoveryMarket,
                result.body()?.venuesEmbedded?.venues?.get(
                    0
                ),
                parameter.prismicImage,
                null
            )
            Resource.Success(venue)
        } else {
            Resource.Error(Throwable(result.errorBody()?.string()), null)
        }
    }


    override suspend fun execute(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> {
        return if (parameter.id.isNumeric())
            getVenueWithLegacyId(parameter)
        else
            getVenueWithDiscoveryId(parameter)
    }

}
