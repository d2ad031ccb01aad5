/*
 * Packs an external page address, brand name and brand color into an Android Parcel so they can
 * pass between components.
 */
package com.dranotix.prepurchase.base

import android.os.Parcel
import android.os.Parcelable

data class ExternalWebParams(
    val externalURL: String,
    val brandName: String,
    val brandColor: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(externalURL)
        dest.writeString(brandName)
        dest.writeInt(brandColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExternalWebParams> {
        override fun createFromParcel(parcel: Parcel): ExternalWebParams {
            // Reads in the same order writeToParcel wrote, two strings then an int; changing
            // either order alone scrambles the fields.
            return ExternalWebParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExternalWebParams?> {
            return arrayOfNulls(size)
        }
    }
}
