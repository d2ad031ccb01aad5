/*
 * Turns Discovery venue detail responses into DiscoveryVenue models for one market domain.
 * mapFromDiscoveryVenueDetailsData copies fields across with null-safe access. It hands image
 * metadata to DiscoveryImageMetadataMapper and the legacy ID lookup to LegacyIdMapper, and falls
 * back to a caller-given ID or one read from the venue URL. The list method applies the same
 * mapping to each response, without an image or a fallback ID.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryReference
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

class VenueMapper(
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val legacyIDMapper: LegacyIdMapper
) {

    /**
     * This is the last fallback for the legacy ID. It calls getPathValue with "venue/" on the
     * response URL, then calls extractIDFromParameterURL on that result. A null response, URL or
     * path result returns null.
     */
    private fun defaultIdFromUrl(discoveryVenueDetailsData: DiscoveryVenueDetailsResponse?): String? {
        discoveryVenueDetailsData?.url?.getPathValue("venue/")?.let { firstPart ->
            return firstPart.extractIDFromParameterURL()
        } ?: return null
    }

    fun mapFromDiscoveryVenueDetailsData(
        marketDomain: TMMarketDomain,
        discoveryVenueDetailsData: DiscoveryVenueDetailsResponse?,
        prismicImage: String?,
        defaultID: String?
    ): DiscoveryVenue {
        return DiscoveryVenue(
            id = discoveryVenueDetailsData?.id,
            legacyID = legacyIDMapper.fromReferences(marketDomain, discoveryVenueDetailsData?.references)
                ?: (defaultID?: defaultIdFromUrl(discoveryVenueDetailsData)),
            name = discoveryVenueDetailsData?.name,
            active = discoveryVenueDetailsData?.active,
            isDiscoverable = discoveryVenueDetailsData?.isDiscoverable,
            testVenue = discoveryVenueDetailsData?.test,
            address1 = discoveryVenueDetailsData?.address?.line1,
            address2 = discoveryVenueDetailsData?.address?.line2,
            cityName = discoveryVenueDetailsData?.city?.name,
            stateCode = discoveryVenueDetailsData?.state?.stateCode,
            postalCode = discoveryVenueDetailsData?.postalCode,
            countryCode = discoveryVenueDetailsData?.country?.countryCode,
            countryName = discoveryVenueDetailsData?.country?.name,
            latitude = discoveryVenueDetailsData?.location?.latitude,
            longitude = discoveryVenueDetailsData?.location?.longitude,
            timezone = discoveryVenueDetailsData?.timezone,
            distance = discoveryVenueDetailsData?.distance,
            type = discoveryVenueDetailsData?.type,
            marketList = discoveryVenueDetailsData?.markets?.filterNotNull()?.filter { !it.id.isNullOrBlank() }
                ?.map { it.id ?: "" }
                ?.toCollection(ArrayList()),
            dmaList = discoveryVenueDetailsData?.dmas?.filterNotNull()?.filter { !it.id.isNullOrBlank() }
                ?.map { it.id ?: "" }
                ?.toCollection(ArrayList()),
            generalRule = discoveryVenueDetailsData?.generalInfo?.generalRule,
            childRule = discoveryVenueDetailsData?.generalInfo?.childRule,
            parkingDetail = discoveryVenueDetailsData?.parkingDetail,
            accessibleSeatingDetail = discoveryVenueDetailsData?.accessibleSeatingDetail,
            boxOfficeHours = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficeHours,
            boxOfficePhoneNumber = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficePhoneNumber,
            boxOfficePaymentDetails = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficePaymentDetails,
            boxOfficeWillCallDetails = discoveryVenueDetailsData?.boxOfficeInfo?.boxOfficeWillCallDetails,
            prismicImage = prismicImage,
            discoveryImageMetadataList = discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(discoveryVenueDetailsData?.imageList),
            venueURL = discoveryVenueDetailsData?.url,
            domain = marketDomain,
            discoveryReference = DiscoveryReference(
                discoveryVenueDetailsData?.references?.ticketmasterUSID,
                discoveryVenueDetailsData?.references?.ticketmasterUKID,
                discoveryVenueDetailsData?.references?.ticketmasterTATID
            )
        )
    }

    fun mapFromDiscoveryVenueDetailsDataList(
        marketDomain: TMMarketDomain,
        discoveryVenueDetailsDataList: List<DiscoveryVenueDetailsResponse>?
    ): List<DiscoveryVenue>? {
        // Passes a null image and a null default ID, so legacy IDs come only from references or
        // the URL. A null input list returns null, and an empty one returns an empty list.
        return discoveryVenueDetailsDataList?.map {
            mapFromDiscoveryVenueDetailsData(marketDomain, it, null, null)
        }
    }
}
