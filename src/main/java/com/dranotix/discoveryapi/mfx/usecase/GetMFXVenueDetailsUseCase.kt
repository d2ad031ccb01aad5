/*
 * Loads one Discovery venue for a market, choosing the lookup route from the shape of the system
 * ID. A numeric ID is resolved through the venue info service to a Discovery ID, falling back to
 * the original ID, and then fetched from the market's Discovery host with a market locale. Any
 * other ID is already used directly as a Discovery venue ID with a fixed set of query parameters.
 * Both routes map the body with the same venue mapper and report a non-successful detail response
 * as a Resource.Error carrying the error body text.
 */
package com.dranotix.discoveryapi.mfx.usecase

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.discoveryapi.mfx.entity.MFXVenueInfoParams
import com.dranotix.discoveryapi.mfx.mapper.MFXVenueInfoMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryVenueInfoService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.discoveryapi.utils.isNumeric
import kotlinx.coroutines.CoroutineDispatcher
import com.dranotix.discoveryapi.mapper.DiscoveryQueryMapper

class GetMFXVenueDetailsUseCase(
    private val venueRepository: DiscoveryVenueService,
    private val venueInfoRepository: DiscoveryVenueInfoService,
    private val venueMapper: VenueMapper,
    private val queryMapper: DiscoveryQueryMapper,
    private val venueInfoMapper: MFXVenueInfoMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<MFXVenueInfoParams, DiscoveryVenue?>(coroutineDispatcher) {

    /*
        Venue details are fetched directly in this method, since the passed system ID is already a Discovery ID
     */
    private suspend fun getVenueWithDiscoveryId(parameter: MFXVenueInfoParams): Resource<DiscoveryVenue?> {
        // The market supplies both the discovery market and, through getDiscoveryAPIDomain, the
        // domain, while extension, visibility and view are fixed for every request on this route.
        val discoveryParams = TMDiscoveryParams(
            discoveryMarket = parameter.market,
            discoveryDomain = getDiscoveryAPIDomain(parameter.market),
            discoveryExtension = "ticketmaster",
            discoveryVisibility = "tmol,harrypotter",
            discoveryView = "internal"
        )
        val getDiscoveryDetailsParams = GetDiscoveryDetailsParams(
            id = parameter.systemId,
            discoveryParams = discoveryParams,
            prismicImage = null
        )
        val detailsResponse = venueRepository.getDiscoveryVenueDetails(
            venueId = parameter.systemId,
            queryParams = queryMapper.toQueryMap(getDiscoveryDetailsParams)
        )
        return if (detailsResponse.isSuccessful) {
            Resource.Success(
                venueMapper.mapFromDiscoveryVenueDetailsData(
                    parameter.market,
                    detailsResponse.body(),
                    null,
                    null
                )
            )
        } else {
            // If the error body is null, the Throwable is created with a null message.
            Resource.Error(Throwable(detailsResponse.errorBody()?.string()), null)
        }
    }

    /*
        A call to get discovery ID is made in this method based on Legacy ID
     */
    private suspend fun getVenueWithLegacyId(parameter: MFXVenueInfoParams): Resource<DiscoveryVenue?> {
        // This response's success flag is not checked; only its body is read below.
        val response = venueInfoRepository.getMFXVenueInfo(
            venueInfoMapper.toVenueInfoMap(parameter)
        )
        // Use LocaleUtils to get the locale for the market
        val locale = LocaleUtils.addMissingLocales(LocaleUtils.getLocale(parameter.market))
        val apiUrl = getDiscoveryAPIDomain(parameter.market)
        val venueInfoResponse = response.body()
        // If the info body or its id is null, the original numeric systemId is sent as the venue
        // ID instead.
        val discoveryId = venueInfoResponse?.id ?: parameter.systemId
        val discoveryResponse = venueRepository.getDiscoveryHostVenueDetails(
            host = apiUrl,
            venueId = discoveryId,
            locale = locale
        )
        return if (discoveryResponse.isSuccessful) {
            Resource.Success(
                discoveryResponse.body()?.let { body ->
                    venueMapper.mapFromDiscoveryVenueDetailsData(
                        parameter.market,
                        body,
                        null,
                        venueInfoResponse?.id ?: parameter.systemId
                    )
                }
            )
        } else {
            Resource.Error(Throwable(discoveryResponse.errorBody()?.string()), null)
        }
    }

    /**
     * A numeric ID such as "12345" takes the legacy route with its extra info call, while an ID
     * containing letters goes straight to the Discovery details request.
     */
    override suspend fun execute(parameter: MFXVenueInfoParams): Resource<DiscoveryVenue?> =
        if (parameter.systemId.isNumeric()) {
            getVenueWithLegacyId(parameter)
        } else {
            getVenueWithDiscoveryId(parameter)
        }
}
