/*
 * Gson fills these fields from the JSON. Every field is nullable with a null default, so an absent
 * key leaves its field null rather than failing the parse. @SerializedName maps JSON keys that
 * differ from the Kotlin names: discoverable, images and the box-office details. Nested classes
 * mirror the JSON sub-objects, so a reader must null-check at each level. The markets and dmas
 * lists may also hold null entries.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse
import com.google.gson.annotations.SerializedName

/**
 * One venue as the discovery API sends it (venue details, or an entry of "_embedded.venues").
 * Written for this build from its reader, VenueMapper.
 */
data class DiscoveryVenueDetailsResponse(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val url: String? = null,
    val locale: String? = null,
    val active: Boolean? = null,
    val test: Boolean? = null,
    @SerializedName("discoverable")
    val isDiscoverable: Boolean? = null,
    val references: DiscoveryReferencesResponse? = null,
    @SerializedName("images")
    val imageList: List<DiscoveryImageResponse>? = null,
    val postalCode: String? = null,
    val timezone: String? = null,
    val distance: Double? = null,
    val address: Address? = null,
    val city: City? = null,
    val state: State? = null,
    val country: Country? = null,
    val location: Location? = null,
    val markets: List<IdHolder?>? = null,
    val dmas: List<IdHolder?>? = null,
    val generalInfo: GeneralInfo? = null,
    val parkingDetail: String? = null,
    val accessibleSeatingDetail: String? = null,
    val boxOfficeInfo: BoxOfficeInfo? = null
) {
    /**
     * Both street lines are optional.
     */
    data class Address(val line1: String? = null, val line2: String? = null)

    data class City(val name: String? = null)

    /**
     * The code sits beside the display name, just as countryCode does in Country.
     */
    data class State(val name: String? = null, val stateCode: String? = null)

    data class Country(val name: String? = null, val countryCode: String? = null)

    /** Coordinates arrive as text. */
    data class Location(val latitude: String? = null, val longitude: String? = null)

    /** A market or DMA: only its id is read. */
    data class IdHolder(val id: String? = null)

    /**
     * Venue rules, kept as free text.
     */
    data class GeneralInfo(val generalRule: String? = null, val childRule: String? = null)

    data class BoxOfficeInfo(
        @SerializedName("openHoursDetail")
        val boxOfficeHours: String? = null,
        @SerializedName("phoneNumberDetail")
        val boxOfficePhoneNumber: String? = null,
        @SerializedName("acceptedPaymentDetail")
        val boxOfficePaymentDetails: String? = null,
        @SerializedName("willCallDetail")
        val boxOfficeWillCallDetails: String? = null
    )
}
