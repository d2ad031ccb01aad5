/*
 * Venue entity that extends DiscoveryAbstractEntity and implements Parcelable by hand. It passes
 * id, legacyID, venueURL and domain in the positions DiscoveryEvent uses for discoveryID, hostID,
 * shareURL and tmMarketDomain. writeToParcel writes every field in declaration order, and CREATOR
 * reads them back with named arguments listed in that same order. A field added to the class must
 * be written and read at the same place on both sides, or every later field is misread.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * A venue as the SDK hands it to the app. The discovery id, legacy id, images, venue URL and
 * market fill the common entity fields. Written for this build from its maker, VenueMapper, and
 * its readers.
 */
data class DiscoveryVenue(
    val id: String? = null,
    val legacyID: String? = null,
    override val name: String? = null,
    val active: Boolean? = null,
    override val isDiscoverable: Boolean? = null,
    val testVenue: Boolean? = null,
    val address1: String? = null,
    val address2: String? = null,
    val cityName: String? = null,
    val stateCode: String? = null,
    val postalCode: String? = null,
    override val countryCode: String? = null,
    val countryName: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val timezone: String? = null,
    val distance: Double? = null,
    override val type: String? = null,
    val marketList: ArrayList<String>? = null,
    val dmaList: ArrayList<String>? = null,
    val generalRule: String? = null,
    val childRule: String? = null,
    val parkingDetail: String? = null,
    val accessibleSeatingDetail: String? = null,
    val boxOfficeHours: String? = null,
    val boxOfficePhoneNumber: String? = null,
    val boxOfficePaymentDetails: String? = null,
    val boxOfficeWillCallDetails: String? = null,
    override val prismicImage: String? = null,
    val discoveryImageMetadataList: List<DiscoveryImageMetadata>? = null,
    val venueURL: String? = null,
    val domain: TMMarketDomain? = null,
    val discoveryReference: DiscoveryReference? = null
) : DiscoveryAbstractEntity(id, legacyID, name, active, isDiscoverable, type, prismicImage,
                            discoveryImageMetadataList, venueURL, domain, countryCode), Parcelable {

    override fun describeContents() = 0

    // Every field in declaration order; CREATOR reads them back in the same order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(legacyID)
        dest.writeString(name)
        // The three Boolean? flags use writeValue so null survives; CREATOR reads them with
        // readValue and casts.
        dest.writeValue(active)
        dest.writeValue(isDiscoverable)
        dest.writeValue(testVenue)
        // Ten strings are written in this list order, address1 through timezone. CREATOR reads
        // them in the same order.
        listOf(address1, address2, cityName, stateCode, postalCode, countryCode, countryName,
               latitude, longitude, timezone).forEach { dest.writeString(it) }
        // distance uses writeValue so a null distance stays null rather than becoming 0.0.
        dest.writeValue(distance)
        dest.writeString(type)
        // writeStringList and createStringArrayList keep a null list null, and return the
        // ArrayList type these fields declare.
        dest.writeStringList(marketList)
        dest.writeStringList(dmaList)
        // Nine strings, generalRule through prismicImage, in the order CREATOR reads them.
        listOf(generalRule, childRule, parkingDetail, accessibleSeatingDetail, boxOfficeHours,
               boxOfficePhoneNumber, boxOfficePaymentDetails, boxOfficeWillCallDetails,
               prismicImage).forEach { dest.writeString(it) }
        // Each image is written by DiscoveryImageMetadata's own writeToParcel and read back with
        // its CREATOR.
        dest.writeTypedList(discoveryImageMetadataList)
        dest.writeString(venueURL)
        // The market is written by enum name. A null domain reads back as null; a name with no
        // matching constant makes TMMarketDomain.valueOf throw.
        dest.writeString(domain?.name)
        // writeTypedObject writes a presence marker first, so a null reference reads back as null
        // through readTypedObject.
        dest.writeTypedObject(discoveryReference, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoveryVenue> {
            override fun createFromParcel(source: Parcel): DiscoveryVenue {
                // This class loader is passed to readValue when reading the boxed Boolean and
                // Double fields.
                val loader = DiscoveryVenue::class.java.classLoader
                // Kotlin evaluates named arguments in the order written, so this listing, which
                // mirrors writeToParcel, sets the read order.
                return DiscoveryVenue(
                    id = source.readString(),
                    legacyID = source.readString(),
                    name = source.readString(),
                    active = source.readValue(loader) as Boolean?,
                    isDiscoverable = source.readValue(loader) as Boolean?,
                    testVenue = source.readValue(loader) as Boolean?,
                    address1 = source.readString(),
                    address2 = source.readString(),
                    cityName = source.readString(),
                    stateCode = source.readString(),
                    postalCode = source.readString(),
                    countryCode = source.readString(),
                    countryName = source.readString(),
                    latitude = source.readString(),
                    longitude = source.readString(),
                    timezone = source.readString(),
                    distance = source.readValue(loader) as Double?,
                    type = source.readString(),
                    marketList = source.createStringArrayList(),
                    dmaList = source.createStringArrayList(),
                    generalRule = source.readString(),
                    childRule = source.readString(),
                    parkingDetail = source.readString(),
                    accessibleSeatingDetail = source.readString(),
                    boxOfficeHours = source.readString(),
                    boxOfficePhoneNumber = source.readString(),
                    boxOfficePaymentDetails = source.readString(),
                    boxOfficeWillCallDetails = source.readString(),
                    prismicImage = source.readString(),
                    discoveryImageMetadataList = source.createTypedArrayList(DiscoveryImageMetadata.CREATOR),
                    venueURL = source.readString(),
                    domain = source.readString()?.let { TMMarketDomain.valueOf(it) },
                    discoveryReference = source.readTypedObject(DiscoveryReference.CREATOR)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DiscoveryVenue?>(size)
        }
    }
}
