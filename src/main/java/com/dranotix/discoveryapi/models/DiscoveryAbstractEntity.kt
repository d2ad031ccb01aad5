/*
 * Holds identifying and display fields for a Discovery record, all nullable, and makes them
 * Parcelable by hand. writeToParcel serialises the fields in declaration order and puts a 1/0
 * presence int before each nullable Boolean, the image list and the market domain. The Parcel
 * constructor consumes exactly that sequence, while the strings rely on Parcel's own null
 * handling.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * The class and its properties are open, so subclasses may override the values that writeToParcel
 * reads.
 */
open class DiscoveryAbstractEntity(
    open val discoveryID: String? = null,
    open val hostID: String? = null,
    open val name: String? = null,
    open val isActive: Boolean? = null,
    open val isDiscoverable: Boolean? = null,
    open val type: String? = null,
    open val prismicImage: String? = null,
    open val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    open val shareURL: String? = null,
    open var tmMarketDomain: TMMarketDomain? = null,
    open val countryCode: String? = null
) : Parcelable {

    /**
     * Reads must mirror writeToParcel step for step. A nullable Boolean is a presence int followed
     * by a value, so false reads as 1 then 0, while a lone 0 yields null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        // A zero marker means the list was null; otherwise the size follows, then each element
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<DiscoveryImageMetadata>(size)
            var i = 0
            // A size of 0 gives an empty list, which stays distinct from the null case.
            while (i != size) {
                list.add(DiscoveryImageMetadata.CREATOR.createFromParcel(parcel))
                i++
            }
            list
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else TMMarketDomain.valueOf(parcel.readString()!!),
        parcel.readString()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discoveryID)
        dest.writeString(hostID)
        dest.writeString(name)
        // Copying the open property into a local allows the smart cast from Boolean? to Boolean,
        // which Kotlin refuses on open properties.
        val isActive = this.isActive
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActive) 1 else 0)
        }
        val isDiscoverable = this.isDiscoverable
        if (isDiscoverable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDiscoverable) 1 else 0)
        }
        dest.writeString(type)
        dest.writeString(prismicImage)
        val imageMetadataList = this.imageMetadataList
        if (imageMetadataList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements so the reader knows how many element
            // creators to run.
            dest.writeInt(imageMetadataList.size)
            for (metadata in imageMetadataList) {
                metadata.writeToParcel(dest, flags)
            }
        }
        dest.writeString(shareURL)
        val tmMarketDomain = this.tmMarketDomain
        if (tmMarketDomain == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its constant name; when reading, a name with no matching
            // constant makes valueOf throw.
            dest.writeString(tmMarketDomain.name)
        }
        dest.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This creator always builds a plain DiscoveryAbstractEntity through the Parcel constructor,
     * never a subclass.
     */
    companion object CREATOR : Parcelable.Creator<DiscoveryAbstractEntity> {
        override fun createFromParcel(parcel: Parcel): DiscoveryAbstractEntity {
            return DiscoveryAbstractEntity(parcel)
        }

        override fun newArray(size: Int): Array<DiscoveryAbstractEntity?> {
            return arrayOfNulls(size)
        }
    }
}
