/*
 * Holds one drop-down entry made of a country label, an icon int and a market domain, and lets it
 * pass through an Android Parcel.
 */
package com.dranotix.prepurchase.data

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class TMPrePurchaseDropDownItem(
    val country: String,
    val icon: Int,
    val marketDomain: TMMarketDomain
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. The domain is restored from its
     * enum name, so a null string or a name missing from TMMarketDomain throws.
     */
    private constructor(parcel: Parcel) : this(
        country = parcel.readString()!!,
        icon = parcel.readInt(),
        marketDomain = TMMarketDomain.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeInt(icon)
        dest.writeString(marketDomain.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TMPrePurchaseDropDownItem> {
            override fun createFromParcel(parcel: Parcel) =
                TMPrePurchaseDropDownItem(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<TMPrePurchaseDropDownItem>(size)

        }
    }
}
