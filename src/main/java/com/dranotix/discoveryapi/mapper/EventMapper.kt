/*
 * Turns one Discovery API event response into a DiscoveryEvent, or an API error into an error-only
 * event. mapFromDiscoveryEventDetailsData reads the dates block once. It hands each nested block
 * (images, sales, prices, classifications, venues, attractions, promoter) to the mapper injected
 * for it, and passes the caller's market down to the venue and attraction mappers. The hostID
 * comes from LegacyIdMapper, which picks a reference id by market, and falls back to the id in the
 * event url. The class keeps no state between calls apart from those mappers.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.TMDiscoveryAPIError
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryReference
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

/**
 * Maps a Discovery API event (details or one item of a search) to DiscoveryEvent, with its venues,
 * attractions, images, classifications, sales, prices and promoter through the mappers it is given.
 */
class EventMapper(
    private val attractionMapper: AttractionMapper,
    private val venueMapper: VenueMapper,
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryDateRangeMapper: DiscoveryDateRangeMapper,
    private val discoveryPriceRangeMapper: DiscoveryPriceRangeMapper,
    private val discoveryPromoterMapper: DiscoveryPromoterMapper,
    private val legacyIDMapper: LegacyIdMapper
) {
    /** The legacy id from the references, else from the url's "event/" path, as for attractions. */
    private fun legacyId(marketDomain: TMMarketDomain, data: DiscoveryEventDetailsResponse): String? =
        legacyIDMapper.fromReferences(marketDomain, data.references)
            ?: data.url?.getPathValue("event/")?.extractIDFromParameterURL()

    /**
     * The market chooses which reference id becomes hostID. For example, a UK event whose
     * references carry only the US id gets null from fromReferences, so hostID is taken from the
     * url segment after "event/". isDiscoverable is always true here, and fields not set below
     * (isActive, countryCode, domain, isVisible and others) stay null.
     */
    fun mapFromDiscoveryEventDetailsData(
        marketDomain: TMMarketDomain,
        discoveryEventDetailsData: DiscoveryEventDetailsResponse
    ): DiscoveryEvent {
        // dates and start are read once, so every date field below runs through the same null-safe
        // chain. A response with no dates block leaves all dates, TBA flags and onSaleStatusCode
        // null.
        val dates = discoveryEventDetailsData.dates
        val start = dates?.start
        // isStartDateMissing is true when there is no start block, or when the start has neither
        // dateTime nor localDate; a start with only localTime counts as missing. shareURL and
        // externalURL both get the same url. reference copies all three legacy ids whatever the
        // market, unlike hostID.
        return DiscoveryEvent(
            name = discoveryEventDetailsData.name,
            discoveryID = discoveryEventDetailsData.id,
            hostID = legacyId(marketDomain, discoveryEventDetailsData),
            isDiscoverable = true,
            type = discoveryEventDetailsData.type,
            imageMetadataList = discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(discoveryEventDetailsData.images),
            shareURL = discoveryEventDetailsData.url,
            tmMarketDomain = marketDomain,
            locale = discoveryEventDetailsData.locale,
            isTestEvent = discoveryEventDetailsData.test,
            info = discoveryEventDetailsData.info,
            notes = discoveryEventDetailsData.pleaseNote,
            externalURL = discoveryEventDetailsData.url,
            startDate = start?.dateTime,
            endDate = dates?.end?.dateTime,
            localStartDate = start?.localDate,
            localStartTime = start?.localTime,
            localEndDate = dates?.end?.localDate,
            timeZone = dates?.timezone,
            spanMultipleDays = dates?.spanMultipleDays,
            dateTBA = start?.dateTBA,
            dateTBD = start?.dateTBD,
            timeTBA = start?.timeTBA,
            noSpecificTime = start?.noSpecificTime,
            isStartDateMissing = start == null || (start.dateTime == null && start.localDate == null),
            onSaleStatusCode = dates?.status?.code,
            publicSales = discoveryEventDetailsData.sales?.publicSales?.let { discoveryDateRangeMapper.mapFromPublicSalesData(it) },
            presales = discoveryDateRangeMapper.mapFromPublicSalesDataList(discoveryEventDetailsData.sales?.presales),
            priceRanges = discoveryPriceRangeMapper.mapFromPriceRangeDataList(discoveryEventDetailsData.priceRanges),
            classificationList = discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(discoveryEventDetailsData.classifications),
            venues = venueMapper.mapFromDiscoveryVenueDetailsDataList(marketDomain, discoveryEventDetailsData.embedded?.venues),
            attractions = discoveryEventDetailsData.embedded?.attractions?.let {
                // Attractions are mapped only when the embedded list exists, so an absent list
                // gives null. The mapper receives null as its third argument.
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(marketDomain, it, null)
            },
            promoter = discoveryPromoterMapper.mapFromPromoterData(discoveryEventDetailsData.promoter),
            reference = DiscoveryReference(
                ticketmasterUSID = discoveryEventDetailsData.references?.ticketmasterUSID,
                ticketmasterUKID = discoveryEventDetailsData.references?.ticketmasterUKID,
                ticketmasterTATID = discoveryEventDetailsData.references?.ticketmasterTATID
            )
        )
    }

    /** A failed lookup: an event that carries only the API's error. */
    fun mapFromDiscoveryEventDetailsDataError(error: TMDiscoveryAPIError): DiscoveryEvent {
        // Every other field keeps its null default, so error is the only non-null value, including
        // name and discoveryID.
        return DiscoveryEvent(error = error)
    }
}
