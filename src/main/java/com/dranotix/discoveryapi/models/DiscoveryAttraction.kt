/*
 * Defines an attraction model that adds attraction-only fields (test flag, locale,
 * classifications, per-country event count, reference) to the shared discovery entity, and makes
 * it Parcelable so it can pass between Android components. writeToParcel writes every field into
 * the parcel in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order.
 * Nested items rely on their own writeToParcel and CREATOR. Adding, removing or reordering a field
 * means changing both methods together; otherwise every later read shifts and yields wrong values.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Most properties override the abstract entity's and are also passed to its constructor;
 * countryEventCount is the only non-null property and defaults to CountryEventCount().
 */
data class DiscoveryAttraction(
        override val discoveryID          : String?                           = null,
        override val hostID               : String?                           = null,
        override val name                 : String?                           = null,
        override val isActive             : Boolean? = null,
        override val isDiscoverable       : Boolean? = null,
        val             isTestAttraction     : Boolean? = null,
        override val type                 : String?                           = null,
                                                                              
        val             locale               : String?                           = null,
        override val prismicImage         : String?                           = null,
        override val imageMetadataList    : List<DiscoveryImageMetadata>?     = null,
        val             classificationList   : List<DiscoveryClassification>?    = null,
        override val shareURL             : String?                           = null,
        override var tmMarketDomain      : TMMarketDomain?                   = null,
        override val countryCode          : String?                           = null,
        val             countryEventCount    : CountryEventCount                 = CountryEventCount(),
                                                                              
        val             reference              : DiscoveryReference?               = null
) : DiscoveryAbstractEntity(discoveryID, hostID, name, isActive, isDiscoverable, type, prismicImage, imageMetadataList,
                            shareURL, tmMarketDomain, countryCode), Parcelable {
    override fun describeContents() = 0
    
    // Nullable values are written with a leading presence flag (1 = present, 0 = null)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discoveryID)
        dest.writeString(hostID)
        dest.writeString(name)
        // Example: isActive = false writes 1 then 0, while isActive = null writes a single 0, so
        // the reader must check the flag before reading a second int.
        isActive?.run {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        } ?: dest.writeInt(0)
        isDiscoverable?.run {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        } ?: dest.writeInt(0)
        isTestAttraction?.run {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(type)
        dest.writeString(locale)
        dest.writeString(prismicImage)
        
        // A list is written as flag 1, then its size, then each element, so two items write 1, 2,
        // item, item. A null list writes only 0, which keeps null and empty lists distinct.
        imageMetadataList?.run {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        
        classificationList?.run {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        
        dest.writeString(shareURL)
        
        tmMarketDomain?.run {
            dest.writeInt(1)
            // Inside run the receiver is the enum, so name here is the constant's name, not the
            // attraction's name; the reader turns it back with valueOf.
            dest.writeString(name)
        } ?: dest.writeInt(0)
        
        dest.writeString(countryCode)
        // There is no presence flag because countryEventCount can't be null, and the reader always
        // calls CountryEventCount.CREATOR at this point.
        countryEventCount.writeToParcel(dest, flags)
        
        // This follows the same flag pattern: 1 then the reference's own parcel data, or a lone 0
        // when it is null.
        reference?.run {
            dest.writeInt(1)
            reference.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoveryAttraction> {
            // Kotlin evaluates named arguments in the order they are written, so this list is the
            // read order and must match writeToParcel step for step.
            override fun createFromParcel(source: Parcel) = DiscoveryAttraction(
                    discoveryID          = source.readString(),
                    hostID               = source.readString(),
                    name                 = source.readString(),
                    isActive             = if (source.readInt() == 0) null else source.readInt() != 0,
                    isDiscoverable       = if (source.readInt() == 0) null else source.readInt() != 0,
                    isTestAttraction     = if (source.readInt() == 0) null else source.readInt() != 0,
                    type                 = source.readString(),
                    locale               = source.readString(),
                    prismicImage         = source.readString(),
                    imageMetadataList    = if (source.readInt() == 0) null else {
                        // The count is read right after the flag and sizes the ArrayList; each
                        // element's CREATOR then consumes its own bytes in turn.
                        val count = source.readInt()
                        ArrayList<DiscoveryImageMetadata>(count).apply {
                            repeat(count) { add(DiscoveryImageMetadata.CREATOR.createFromParcel(source)) }
                        }
                    },
                    classificationList   = if (source.readInt() == 0) null else {
                        val count = source.readInt()
                        ArrayList<DiscoveryClassification>(count).apply {
                            repeat(count) { add(DiscoveryClassification.CREATOR.createFromParcel(source)) }
                        }
                    },
                    shareURL             = source.readString(),
                    tmMarketDomain       = if (source.readInt() == 0) null else TMMarketDomain.valueOf(source.readString()!!),
                    countryCode          = source.readString(),
                    countryEventCount    = CountryEventCount.CREATOR.createFromParcel(source),
                    reference            = if (source.readInt() == 0) null else DiscoveryReference.CREATOR.createFromParcel(source)
            )
            
            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<DiscoveryAttraction?>(size)
        }
    }
}
