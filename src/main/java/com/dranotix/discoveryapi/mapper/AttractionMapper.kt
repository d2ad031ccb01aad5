/*
 * Converts discovery attraction detail responses into DiscoveryAttraction models. Each response is
 * mapped field by field, with images, classifications and upcoming event counts handed to the
 * injected mappers, and the legacy id taken from the references or, failing that, from the
 * attraction URL. The list entry point drops null responses and applies the same market domain and
 * image to every result.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryReference
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

class AttractionMapper(
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val legacyIDMapper: LegacyIdMapper,
    private val upcomingEventCountMapper: UpcomingEventCountMapper
) {
    /**
     * Chains getPathValue with the "artist/" key and then extractIDFromParameterURL on the URL; a
     * null URL or a null from either step gives null.
     */
    private fun defaultIdFromUrl(discoveryAttractionDetailsData: DiscoveryAttractionDetailsResponse): String? {
        return discoveryAttractionDetailsData.url?.getPathValue("artist/")?.extractIDFromParameterURL()
    }

    private fun mapFromDiscoveryAttractionDetailsData(
        marketDomain: TMMarketDomain?,
        discoveryAttractionDetailsData: DiscoveryAttractionDetailsResponse,
        prismicImage: String?
    ): DiscoveryAttraction {
        // The reference lookup wins; the URL is parsed only when it returns null, so a blank but
        // non-null reference id is kept rather than replaced.
        val legacyId = legacyIDMapper.fromReferences(
            marketDomain,
            discoveryAttractionDetailsData.references
        ).let {
            it ?: defaultIdFromUrl(discoveryAttractionDetailsData)
        }

        // Arguments are positional, so their order must track DiscoveryAttraction's constructor;
        // the null fills a slot this mapper never sets, and the reference object copies only the
        // three ticketmaster ids, all null when references is null.
        return DiscoveryAttraction(
            discoveryAttractionDetailsData.id,
            legacyId,
            discoveryAttractionDetailsData.name,
            discoveryAttractionDetailsData.active,
            discoveryAttractionDetailsData.isDiscoverable,
            discoveryAttractionDetailsData.test,
            discoveryAttractionDetailsData.type,
            discoveryAttractionDetailsData.locale,
            prismicImage,
            discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(
                discoveryAttractionDetailsData.images
            ),
            discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(
                discoveryAttractionDetailsData.classifications
            ),
            discoveryAttractionDetailsData.url,
            marketDomain,
            null,
            upcomingEventCountMapper.mapFromUpcomingEventResponse(
                discoveryAttractionDetailsData.upcomingEvents
            ),
            DiscoveryReference(
                ticketmasterUSID = discoveryAttractionDetailsData.references?.ticketmasterUSID,
                ticketmasterUKID = discoveryAttractionDetailsData.references?.ticketmasterUKID,
                ticketmasterTATID = discoveryAttractionDetailsData.references?.ticketmasterTATID
            )
        )
    }

    /**
     * Null entries are skipped, so the result can be shorter than the input, e.g. three entries
     * with one null yield two attractions in input order; an empty list yields an empty list.
     */
    fun mapFromDiscoveryAttractionDetailsDataList(
        marketDomain: TMMarketDomain?,
        discoveryAttractionDetailsDataList: List<DiscoveryAttractionDetailsResponse?>,
        prismicImage: String?
    ): List<DiscoveryAttraction> {
        val discoveryAttractionList = ArrayList<DiscoveryAttraction>()

        for (discoveryAttractionDetailsResponse in discoveryAttractionDetailsDataList) {
            discoveryAttractionDetailsResponse?.let { details ->
                discoveryAttractionList.add(
                    mapFromDiscoveryAttractionDetailsData(
                        marketDomain,
                        details,
                        prismicImage
                    )
                )
            }
        }

        return discoveryAttractionList
    }
}
