/*
 * Searches for events using the caller's query builder, scoped to one market domain. execute adds
 * the market, adds the country code for MX and MFX domains, and adds a source for MFX domains. It
 * then turns the built query into a map for getEvents and maps the response body with the same
 * domain into a list wrapped in Resource.Success.
 */
package com.dranotix.discoveryapi.usecase.event

import com.dranotix.discoveryapi.entity.GetDiscoveryEventSearchParams
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.mfx.toDiscoverySource
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryEventsContainerResponse
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetEventListUseCase(
    private val eventRepository: DiscoveryEventService,
    private val eventListMapper: EventListMapper,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<GetDiscoveryEventSearchParams, List<DiscoveryEvent>>(coroutineDispatcher) {
    override suspend fun execute(parameter: GetDiscoveryEventSearchParams): Resource<List<DiscoveryEvent>> {

        // The countryCode and source calls below discard their return values, so they only take
        // effect if they change this builder in place.
        val parametersWithMarket =
            parameter.tmDiscoveryQueryBuilder.getBuilder().market(parameter.tmMarketDomain)
        // MX and MFX markets also need the country code; MFX markets need their source too
        if (parameter.tmMarketDomain == TMMarketDomain.MX)
            // The country code is the enum constant's name, so TMMarketDomain.MX sends "MX".
            parametersWithMarket.countryCode(parameter.tmMarketDomain.name)
        if (parameter.tmMarketDomain.isMFXMarket()) {
            parametersWithMarket.countryCode(parameter.tmMarketDomain.name)
            // MFX markets also need a discovery source, which is derived from the domain itself.
            parametersWithMarket.source(parameter.tmMarketDomain.toDiscoverySource())
        }
        // This path only ever produces Success. The same domain that scoped the query tells the
        // mapper which market the events belong to.
        return Resource.Success(
            eventListMapper.mapFromDiscoveryEventsContainerResponse(
                parameter.tmMarketDomain,
                (eventRepository.getEvents(
                    parametersWithMarket.build().toMap(),
                ).body() as DiscoveryEventsContainerResponse),
            ),
        )
    }
}
