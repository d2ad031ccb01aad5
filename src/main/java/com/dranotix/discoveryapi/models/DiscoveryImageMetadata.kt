package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One image of a discovery entity, as the SDK hands it to the app. Written for this build from its
 * maker (DiscoveryImageMetadataMapper) and the entities that parcel it.
 */
data class DiscoveryImageMetadata(
    val url: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val ratio: String? = null,
    val fallback: Boolean = false,
    val domainList: List<String>? = null
) : Parcelable {

    override fun describeContents() = 0

    // Read back in the same order by CREATOR.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(ratio)
        dest.writeInt(if (fallback) 1 else 0)
        dest.writeStringList(domainList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoveryImageMetadata> {
            override fun createFromParcel(source: Parcel) = DiscoveryImageMetadata(
                url = source.readString(),
                width = source.readInt(),
                height = source.readInt(),
                ratio = source.readString(),
                fallback = source.readInt() != 0,
                domainList = source.createStringArrayList()
            )

            override fun newArray(size: Int) = arrayOfNulls<DiscoveryImageMetadata?>(size)
        }
    }
}
