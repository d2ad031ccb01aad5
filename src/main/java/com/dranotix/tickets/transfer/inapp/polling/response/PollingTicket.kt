/*
 * Holds one ticket's id, numeric status and message from a polling response, and can be serialized
 * with kotlinx.serialization or passed between Android components as a Parcelable.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PollingTicket(
    val id: String,
    val status: Int,
    val message: String
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. A null string fails here with
     * a NullPointerException.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeInt(status)
        writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollingTicket> = object : Parcelable.Creator<PollingTicket> {
            override fun createFromParcel(source: Parcel): PollingTicket = PollingTicket(source)
            override fun newArray(size: Int): Array<PollingTicket?> = arrayOfNulls(size)
        }
    }
}
