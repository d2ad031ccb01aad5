/*
 * Fetches one event's details and wraps the result in a Resource. execute picks one of two
 * repository endpoints based on the id and the market. Both paths build their query from the same
 * params through queryMapper and handle the response the same way. A successful HTTP response is
 * mapped for the market. A failed one becomes an Error that carries the status code and the first
 * parsed API error. The dispatcher is only handed on to SuspendUseCase.
 */
package com.dranotix.discoveryapi.usecase.event

import com.google.gson.Gson
import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.TMDiscoveryAPIError
import com.dranotix.discoveryapi.TMDiscoveryAPIErrors
import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.isNumeric
import kotlinx.coroutines.CoroutineDispatcher
import com.dranotix.discoveryapi.mapper.DiscoveryQueryMapper

class GetEventDetailsUseCase(
    private val eventRepository: DiscoveryEventService,
    private val eventMapper: EventMapper,
    private val queryMapper: DiscoveryQueryMapper,
    coroutineDispatcher: CoroutineDispatcher,
) :
    SuspendUseCase<GetDiscoveryDetailsParams, DiscoveryEvent>(coroutineDispatcher) {
    /**
     * The V2 path sends the id with no domain, unlike the legacy path, which also needs the
     * market's discoveryDomain.
     */
    private suspend fun getEventDetailsDiscoveryId(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryEvent> {
        val response =
            eventRepository.getEventDetailsV2(
                parameter.id,
                queryMapper.toQueryMap(parameter),
            )

        // Success is judged on the raw HTTP response. The market goes to the mapper with the body
        // so the event is shaped for that market.
        return if (response.raw().isSuccessful) Resource.Success(
            eventMapper.mapFromDiscoveryEventDetailsData(
                parameter.discoveryParams.discoveryMarket,
                response.body() as DiscoveryEventDetailsResponse,
            ),
        )
        else {
            // The exception message is only the HTTP status, for example "404". A missing error
            // body becomes "", which Gson parses to null. A null result or an empty errors list
            // falls back to a default TMDiscoveryAPIError, so the Error always carries a mapped
            // error.
            Resource.Error(
                Exception(response.raw().code.toString()),
                eventMapper.mapFromDiscoveryEventDetailsDataError(
                    Gson().fromJson(
                        response.errorBody()?.string() ?: "",
                        TMDiscoveryAPIErrors::class.java,
                    )?.errors?.firstOrNull() ?: TMDiscoveryAPIError(),
                ),
            )

        }
    }

    /**
     * The legacy path passes the market's discoveryDomain ahead of the id. Its response handling
     * matches the V2 path line for line, so a change to one should be made to both.
     */
    private suspend fun getEventDetailsWithLegacyId(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryEvent> {
        val response =
            eventRepository.getEventDetails(
                parameter.discoveryParams.discoveryDomain,
                parameter.id,
                queryMapper.toQueryMap(parameter),
            )

        return if (response.raw().isSuccessful) Resource.Success(
            eventMapper.mapFromDiscoveryEventDetailsData(
                parameter.discoveryParams.discoveryMarket,
                response.body() as DiscoveryEventDetailsResponse,
            ),
        )
        else {
            Resource.Error(
                Exception(response.raw().code.toString()),
                eventMapper.mapFromDiscoveryEventDetailsDataError(
                    Gson().fromJson(
                        response.errorBody()?.string() ?: "",
                        TMDiscoveryAPIErrors::class.java,
                    )?.errors?.firstOrNull() ?: TMDiscoveryAPIError(),
                ),
            )

        }
    }

    override suspend fun execute(parameter: GetDiscoveryDetailsParams): Resource<DiscoveryEvent> {
        // Non-numeric ids in MFX markets are looked up through the V2 endpoint
        return if (!parameter.id.isNumeric() && parameter.discoveryParams.discoveryMarket.isMFXMarket())
            // For example, an id that isNumeric rejects, such as "G5abc", in an MFX market goes to
            // V2. An id like "12345" in an MFX market, or any id in a non-MFX market, takes the
            // legacy path.
            getEventDetailsDiscoveryId(parameter)
        else getEventDetailsWithLegacyId(parameter)
    }
}
