/*
 * Parcelable price range. Its four fields are written in declaration order and read back
 * positionally by CREATOR in that same order.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A price range of an event. Written for this build from its maker, DiscoveryPriceRangeMapper.
 */
data class DiscoveryPriceRange(
    val type: String? = null,
    val min: Double? = null,
    val max: Double? = null,
    val currency: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // writeValue keeps a null bound distinct from 0.0; readValue casts it back to Double?.
        dest.writeValue(min)
        dest.writeValue(max)
        dest.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoveryPriceRange> {
            // Arguments are positional, in write order: type, min, max, currency.
            override fun createFromParcel(source: Parcel) = DiscoveryPriceRange(
                source.readString(),
                source.readValue(Double::class.java.classLoader) as Double?,
                source.readValue(Double::class.java.classLoader) as Double?,
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DiscoveryPriceRange?>(size)
        }
    }
}
