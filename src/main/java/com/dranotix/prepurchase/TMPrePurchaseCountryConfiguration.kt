/*
 * Carries an optional map of per-market selector flags and an optional enabled flag between
 * components as a Parcelable. Before each field it writes a presence marker, so null values come
 * back as null rather than empty or false.
 */
package com.dranotix.prepurchase

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain

data class TMPrePurchaseCountryConfiguration(
    val countrySelectorMap: Map<TMMarketDomain, Boolean>? = null,
    val isCountrySelectorEnabled: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A present map writes 1, then the entry count, then name/flag pairs; for example, two
            // entries give 1, 2, name, 1, name, 0. A null map writes a single 0.
            countrySelectorMap?.let {
                writeInt(1)
                writeInt(it.size)
                for ((domain, available) in it) {
                    writeString(domain.name)
                    writeInt(if (available) 1 else 0)
                }
            } ?: run {
                writeInt(0)
            }

            isCountrySelectorEnabled?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TMPrePurchaseCountryConfiguration> {
        override fun createFromParcel(parcel: Parcel) = TMPrePurchaseCountryConfiguration(
            if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written. valueOf throws on an
                // unknown market name, and !! throws on a missing string.
                val map = LinkedHashMap<TMMarketDomain, Boolean>(size)
                for (i in 0 until size) {
                    val country = TMMarketDomain.valueOf(parcel.readString()!!)
                    val isAvailable = parcel.readInt() != 0
                    map[country] = isAvailable
                }
                map
            },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<TMPrePurchaseCountryConfiguration?> = arrayOfNulls(size)
    }
}
