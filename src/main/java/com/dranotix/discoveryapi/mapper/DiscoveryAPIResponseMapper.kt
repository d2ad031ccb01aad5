/*
 * Turns Discovery API detail responses into the app's attraction, venue and event models, tagging
 * each with the requested market domain. Attractions and venues are picked from a response list by
 * matching the requested id against the US or UK reference id. The legacy id is then resolved
 * through LegacyIdMapper for that market domain. Event conversion is handed straight to
 * EventMapper.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryReference
import com.dranotix.discoveryapi.models.DiscoveryVenue

class DiscoveryAPIResponseMapper constructor(
    private val legacyIDMapper: LegacyIdMapper,
    private val eventMapper: EventMapper
) {
    /**
     * Converts DiscoveryAttractionDetailsResponse List to com.dranotix.discoveryapi.models.DiscoveryAttraction object
     */
    fun fromDiscoveryAttractionResponse(
        attractions: List<DiscoveryAttractionDetailsResponse>?,
        id: String,
        marketDomain: TMMarketDomain
    ): DiscoveryAttraction {
        // Keeps the first attraction whose references hold the requested id in either the US or
        // the UK field. A null list, an empty list or no match leaves attractionDetailsData null.
        val attractionDetailsData = attractions
            ?.filter { it.references?.ticketmasterUSID == id || it.references?.ticketmasterUKID == id }
            ?.firstOrNull()

        // With no match the id falls back to an empty string and the fields copied below stay
        // null, so an attraction object is returned rather than an error.
        val id = attractionDetailsData?.id ?: ""
        val legacyID = legacyIDMapper.fromReferences(marketDomain, attractionDetailsData?.references)
        val name = attractionDetailsData?.name
        val active = attractionDetailsData?.active
        val isDiscoverable = attractionDetailsData?.isDiscoverable
        val test = attractionDetailsData?.test
        val type = attractionDetailsData?.type
        val locale = attractionDetailsData?.locale
        val url = attractionDetailsData?.url
        val ticketmasterUSID = attractionDetailsData?.references?.ticketmasterUSID
        val ticketmasterUKID = attractionDetailsData?.references?.ticketmasterUKID
        val ticketmasterTATID = attractionDetailsData?.references?.ticketmasterTATID
        // The reference is rebuilt from the three id fields, so it is never null; when nothing
        // matched it holds three nulls.
        val references = DiscoveryReference(ticketmasterUSID, ticketmasterUKID, ticketmasterTATID)

        // Arguments are positional, so their order must follow the DiscoveryAttraction
        // constructor. Three slots are passed as null and reference is given by name.
        return DiscoveryAttraction (
            id,
            legacyID,
            name,
            active,
            isDiscoverable,
            test,
            type,
            locale,
            null,
            null,
            null,
            url,
            marketDomain,
            reference = references
        )
    }

    /**
     * Converts DiscoveryEventDetailsResponse object to com.dranotix.discoveryapi.models.DiscoveryEvent object
     */
    fun fromDiscoveryEventResponse(body: DiscoveryEventDetailsResponse,
                                   marketDomain: TMMarketDomain): DiscoveryEvent {
        // Delegates entirely to EventMapper, whose method takes the market domain first and the
        // body second.
        return eventMapper.mapFromDiscoveryEventDetailsData(marketDomain, body)
    }

    /**
     * Converts DiscoveryVenueDetailsResponse List to com.dranotix.discoveryapi.models.DiscoveryVenue object
     */
    fun fromDiscoveryVenueResponse(venues: List<DiscoveryVenueDetailsResponse>?,
                                   id: String,
                                   marketDomain: TMMarketDomain
    ): DiscoveryVenue {
        // Uses the same first-match rule on US or UK reference ids as attractions; a null list, an
        // empty list or no match leaves detailsData null.
        val detailsData = venues
            ?.filter { it.references?.ticketmasterUSID == id || it.references?.ticketmasterUKID == id }
            ?.firstOrNull()

        // As with attractions, a missing match yields an empty id while the other copied fields
        // are null.
        val id: String = detailsData?.id ?: ""
        val legacyID: String? = legacyIDMapper.fromReferences(marketDomain, detailsData?.references)
        val name: String? = detailsData?.name
        val active: Boolean? = detailsData?.active
        val isDiscoverable: Boolean? = detailsData?.isDiscoverable
        val test: Boolean? = detailsData?.test
        val addressOne: String? = detailsData?.address?.line1
        val addressTwo: String? = detailsData?.address?.line2
        val city: String? = detailsData?.city?.name
        val state: String? = detailsData?.state?.stateCode
        val zip: String? = detailsData?.postalCode
        val country: String? = detailsData?.country?.countryCode
        val countryName: String? = detailsData?.country?.name
        val latitude: String? = detailsData?.location?.latitude
        val longitude: String? = detailsData?.location?.longitude
        val timeZone: String? = detailsData?.timezone
        val distance: Double? = detailsData?.distance
        // The units value is filled from the response's type field.
        val units: String? = detailsData?.type
        // Rule and box office values come from the nested generalInfo and boxOfficeInfo objects
        // and are null whenever their parent object is absent.
        val generalInfo: String? = detailsData?.generalInfo?.generalRule
        val childRule: String? = detailsData?.generalInfo?.childRule
        val parkingDetail: String? = detailsData?.parkingDetail
        val accessibleSeatingDetail: String? = detailsData?.accessibleSeatingDetail
        val boxOfficeInfo: String? = detailsData?.boxOfficeInfo?.boxOfficeHours
        val phoneNumber: String? = detailsData?.boxOfficeInfo?.boxOfficePhoneNumber
        val paymentDetail: String? = detailsData?.boxOfficeInfo?.boxOfficePaymentDetails
        val willCallDetail: String? = detailsData?.boxOfficeInfo?.boxOfficeWillCallDetails
        val url: String? = detailsData?.url

        // Arguments are positional, so each value must line up with the DiscoveryVenue constructor
        // order. Two pairs of slots are passed as null.
        return DiscoveryVenue(
            id,
            legacyID,
            name,
            active,
            isDiscoverable,
            test,
            addressOne,
            addressTwo,
            city,
            state,
            zip,
            country,
            countryName,
            latitude,
            longitude,
            timeZone,
            distance,
            units,
            null,
            null,
            generalInfo,
            childRule,
            parkingDetail,
            accessibleSeatingDetail,
            boxOfficeInfo,
            phoneNumber,
            paymentDetail,
            willCallDetail,
            null,
            null,
            url,
            marketDomain
        )
    }
}
