/*
 * Fetches promo modules from the remote source, keeps those tied to the given event, and maps each
 * one to a domain model in the configured language. An entity matches when its event ID equals any
 * of the event's three IDs, or when its venue ID or attraction ID equals the event's. A null ID on
 * the entity never matches.
 */
package com.dranotix.tickets.newarchitecture.promomodules.data

import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.data.mapper.toDomainModel
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.data.sources.PromoModulesRemote
import com.dranotix.tickets.newarchitecture.promomodules.domain.PromoModuleRepository
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.Event
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule

internal class PromoModuleRepositoryImpl(
    private val psdkInfo: PSDKInfo,
    private val remoteDataSource: PromoModulesRemote
) : PromoModuleRepository {


    /**
     * The checks short-circuit in order: event ID, then venue, then attraction. One match is
     * enough to keep the module.
     */
    private fun PromoModuleEntity.isMatching(event: Event): Boolean =
        event.id.isMatchingId(eventID)
                || this.isMatchingVenue(event)
                || this.isMatchingAttraction(event)

    /**
     * A null attraction on the event gives a null identifier, which never equals the entity's
     * non-null ID.
     */
    private fun PromoModuleEntity.isMatchingAttraction(event: Event): Boolean =
        attractionID?.let { it == event.attraction?.identifier } ?: false

    /**
     * For an entity eventID "A", the event matches if "A" equals its identifier, hostIdentifier or
     * uniqueIdentifier.
     */
    private fun Event.Id.isMatchingId(eventID: String?): Boolean =
        eventID?.let { eventId ->
            eventId == identifier || eventId == hostIdentifier || eventId == uniqueIdentifier
        } ?: false

    private fun PromoModuleEntity.isMatchingVenue(event: Event): Boolean =
        venueID?.let { it == event.venue?.identifier } ?: false

    /**
     * Each call fetches from the remote source again, and the result keeps the remote order.
     */
    override suspend fun getPromoModules(event: Event): List<PromoModule> =
        remoteDataSource.fetchPromoData()
            .filter { it.isMatching(event) }
            .map { it.toDomainModel(psdkInfo.language) }
}
