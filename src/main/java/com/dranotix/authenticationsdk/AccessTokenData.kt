/*
 * Carries one access token per backend (Archtics, host, SportXR, MFX) as a Parcelable. Each token
 * defaults to an empty string, and writeToParcel and CREATOR must keep the same four-field order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

class AccessTokenData(
    val archticsAccessToken: String = "",
    val hostAccessToken: String = "",
    val sportXRAccessToken: String = "",
    val mfxAccessToken: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the tokens in constructor order; createFromParcel reads them back by position, so
     * reordering either side swaps tokens.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(archticsAccessToken)
        dest.writeString(hostAccessToken)
        dest.writeString(sportXRAccessToken)
        dest.writeString(mfxAccessToken)
    }

    companion object CREATOR : Parcelable.Creator<AccessTokenData> {
        /**
         * The !! assertions hold for parcels written by writeToParcel, because every field is a
         * non-null String.
         */
        override fun createFromParcel(parcel: Parcel): AccessTokenData {
            return AccessTokenData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AccessTokenData?> {
            return arrayOfNulls(size)
        }
    }
}
