package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.TMDiscoveryAPIError
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.parcelize.Parcelize

/**
 * An event as the Discovery API gives it (EventMapper builds it from DiscoveryEventDetailsResponse).
 * The name comes first: callers that only know an id or a page build it as DiscoveryEvent("", discoveryID = ...).
 * Dates are the API's strings: startDate/endDate are UTC date-times, the local ones the venue's
 * local date ("yyyy-MM-dd") and time ("HH:mm:ss"). A failed lookup carries the API's error in error.
 */
@Parcelize
data class DiscoveryEvent(
    override val name: String? = null,
    override val discoveryID: String? = null,
    override val hostID: String? = null,
    override val isActive: Boolean? = null,
    override val isDiscoverable: Boolean? = null,
    override val type: String? = null,
    override val prismicImage: String? = null,
    override val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    override val shareURL: String? = null,
    override var tmMarketDomain: TMMarketDomain? = null,
    override val countryCode: String? = null,
    val locale: String? = null,
    val isTestEvent: Boolean? = null,
    val isVisible: Boolean? = null,
    val info: String? = null,
    val notes: String? = null,
    val externalURL: String? = null,
    val domain: String? = null,
    val hostEventType: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val localStartDate: String? = null,
    val localStartTime: String? = null,
    val localEndDate: String? = null,
    val timeZone: String? = null,
    val spanMultipleDays: Boolean? = null,
    val dateTBA: Boolean? = null,
    val dateTBD: Boolean? = null,
    val timeTBA: Boolean? = null,
    val noSpecificTime: Boolean? = null,
    val isStartDateMissing: Boolean? = null,
    val isTimedEntry: Boolean? = null,
    val hasMultipleDatesAndTimes: Boolean? = null,
    val seriesMaster: Boolean? = null,
    val resaleSoftLanding: Boolean? = null,
    val useAlternateDependentMessaging: Boolean? = null,
    val assignToDependentEnabled: Boolean? = null,
    val onSaleStatusCode: String? = null,
    val publicSales: DiscoveryDateRange? = null,
    val presales: List<DiscoveryDateRange>? = null,
    val priceRanges: List<DiscoveryPriceRange>? = null,
    val classificationList: List<DiscoveryClassification>? = null,
    val venues: List<DiscoveryVenue>? = null,
    val attractions: List<DiscoveryAttraction>? = null,
    val promoter: DiscoveryPromoter? = null,
    val reference: DiscoveryReference? = null,
    val error: TMDiscoveryAPIError? = null
) : DiscoveryAbstractEntity(discoveryID, hostID, name, isActive, isDiscoverable, type, prismicImage, imageMetadataList,
                            shareURL, tmMarketDomain, countryCode)
