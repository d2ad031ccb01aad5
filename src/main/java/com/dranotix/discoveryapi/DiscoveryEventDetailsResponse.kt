package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse
import com.google.gson.annotations.SerializedName

/**
 * One event as the discovery API sends it (event details, or an entry of "_embedded.events"), with
 * its venues and attractions embedded. Written for this build from the services and use cases
 * that return it.
 */
data class DiscoveryEventDetailsResponse(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val url: String? = null,
    val locale: String? = null,
    val test: Boolean? = null,
    val info: String? = null,
    val pleaseNote: String? = null,
    val dates: EventDatesResponse? = null,
    val images: List<DiscoveryImageResponse>? = null,
    val classifications: List<DiscoveryClassificationResponse>? = null,
    val priceRanges: List<PriceRangeResponse>? = null,
    val sales: Sales? = null,
    val references: DiscoveryReferencesResponse? = null,
    val promoter: Promoter? = null,
    @SerializedName("_embedded")
    val embedded: Embedded? = null
) {
    data class Sales(
        @SerializedName("public")
        val publicSales: PublicSalesResponse? = null,
        val presales: List<PublicSalesResponse>? = null
    )

    data class Promoter(
        val id: String? = null,
        val name: String? = null,
        val description: String? = null
    )

    data class Embedded(
        val venues: List<DiscoveryVenueDetailsResponse>? = null,
        val attractions: List<DiscoveryAttractionDetailsResponse>? = null
    )
}
