/*
 * Turns a list of IDs into discovery events in two network calls made in order. The first call
 * sends the IDs to the conversion service, which returns discovery event IDs. The second call
 * queries the event service with those IDs, and with market, source and country code all taken
 * from the same web domain. If either response fails, the call stops with an error built from that
 * response's error body and no data. Otherwise the events body is mapped into DiscoveryEvent
 * objects for the web domain.
 */
package com.dranotix.discoveryapi.mfx.usecase

import com.dranotix.discoveryapi.entity.TMDiscoveryIDConversionParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.discoveryapi.mfx.toDiscoverySource
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.repository.DiscoveryIDConversionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetDiscoveryEventIdsConversionUseCase(
    private val conversionService: DiscoveryIDConversionService,
    private val queryParamMapper: DiscoveryIDConversionQueryMapper,
    private val eventRepository: DiscoveryEventService,
    private val eventListMapper: EventListMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<TMDiscoveryIDConversionParams, List<DiscoveryEvent>>(coroutineDispatcher) {

    override suspend fun execute(parameter: TMDiscoveryIDConversionParams): Resource<List<DiscoveryEvent>> {
        val idsResponse = conversionService.getDiscoveryIds(getDiscoveryAPIDomain(parameter.webDomain), queryParamMapper.fromIDList(parameter.idList))
        if (!idsResponse.isSuccessful) return Resource.Error(Throwable("${idsResponse.errorBody()}"), null)
        // A successful response with a null body counts as no IDs, so the event query is still
        // sent, with an empty ID list.
        val ids = idsResponse.body()
        val queryParams = TMDiscoveryQueryBuilder
            .Builder()
            .eventIds(ids ?: emptyList())
            .market(parameter.webDomain)
            .source(parameter.webDomain.toDiscoverySource())
            .countryCode(parameter.webDomain.name)
            .build()
        val eventsResponse = eventRepository.getEvents(queryParams.toMap())
        if (!eventsResponse.isSuccessful) return Resource.Error(Throwable("${eventsResponse.errorBody()}"), null)
        return Resource.Success(eventListMapper.mapFromDiscoveryEventsContainerResponse(parameter.webDomain, eventsResponse.body()))
    }
}
