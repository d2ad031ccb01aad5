/*
 * Parcelable sales window. writeToParcel writes its six fields in declaration order, and CREATOR
 * reads them back positionally in that same order, so both sides must change together.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A sales window of an event (public sale or a presale). Written for this build from its maker,
 * DiscoveryDateRangeMapper.
 */
data class DiscoveryDateRange(
    val name: String? = null,
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val startTBD: Boolean? = null,
    val url: String? = null,
    val description: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(startDateTime)
        dest.writeString(endDateTime)
        // startTBD goes through writeValue, so a null flag survives the round trip. It is read
        // back with readValue and cast to Boolean?.
        dest.writeValue(startTBD)
        dest.writeString(url)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoveryDateRange> {
            // Arguments are positional and must follow writeToParcel's order exactly; a mismatch
            // would read one string into another field.
            override fun createFromParcel(source: Parcel) = DiscoveryDateRange(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readValue(Boolean::class.java.classLoader) as Boolean?,
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DiscoveryDateRange?>(size)
        }
    }
}
