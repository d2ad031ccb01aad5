package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The legacy ids of a discovery entity in the older ticketing systems. Written for this build from
 * its makers (AttractionMapper, VenueMapper, DiscoveryAPIResponseMapper).
 */
data class DiscoveryReference(
    val ticketmasterUSID: String? = null,
    val ticketmasterUKID: String? = null,
    val ticketmasterTATID: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ticketmasterUSID)
        dest.writeString(ticketmasterUKID)
        dest.writeString(ticketmasterTATID)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoveryReference> {
            override fun createFromParcel(source: Parcel) =
                DiscoveryReference(source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<DiscoveryReference?>(size)
        }
    }
}
