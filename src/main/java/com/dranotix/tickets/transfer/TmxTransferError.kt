/*
 * Defines the transfer failure kinds so they can be passed through an Android Parcel. Each
 * constant is written as its name string and read back by name lookup.
 */
package com.dranotix.tickets.transfer

import android.os.Parcel
import android.os.Parcelable

/**
 * Errors reported when a ticket transfer fails.
 */
enum class TmxTransferError : Parcelable {
    GENERIC,
    INVALID_DVT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the ordinal keeps parcels valid when constants are
        // reordered.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TmxTransferError> {
            override fun createFromParcel(parcel: Parcel): TmxTransferError {
                // Throws if the parcel holds null or a name that is not a constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TmxTransferError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
