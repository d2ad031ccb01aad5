/*
 * Holds the server's reply to starting a ticket transfer, filled by Gson through the JSON key
 * annotations, and carries it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. Each nullable recipient,
 * enum, order and Long goes behind a 0/1 presence flag. Strings are written bare because
 * writeString accepts null.
 */
package com.dranotix.tickets.transfer

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.UnprocessedOrder

import com.google.gson.annotations.SerializedName

data class TmxInitiateTransferResponseBody(

    @field:SerializedName("transfer_url")
    val transferUrl: String? = null,
    var recipient:InitiateTransferPostBody.TransferRecipient? = null,
    var note: String? = null,
    var transferType: TransferRecipientType? = null,
    val pollingKey: String?,
    @field:SerializedName("transferReference")
    val transferId: String?,
    @field:SerializedName("transferStatus")
    val pollingStatus: PollingTransferStatus?,
    @field:SerializedName("unprocessedOrder")
    val unprocessedOrder: UnprocessedOrder?,
    val pollingRate: Long?
) : Parcelable {

    /**
     * The write order here is the wire format. Adding, removing or reordering a field means
     * changing createFromParcel the same way, or later reads will shift onto the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transferUrl)
        if (recipient == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            recipient!!.writeToParcel(dest, flags)
        }
        dest.writeString(note)
        if (transferType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Enums are stored by constant name. On read, valueOf throws if the name is not a
            // constant of that enum.
            dest.writeString(transferType!!.name)
        }
        dest.writeString(pollingKey)
        dest.writeString(transferId)
        if (pollingStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(pollingStatus.name)
        }
        if (unprocessedOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            unprocessedOrder.writeToParcel(dest,flags)
        }
        // Example: a null rate writes only the flag 0, while a rate of 500 writes 1 and then 500.
        if (pollingRate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(pollingRate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TmxInitiateTransferResponseBody> {
        override fun createFromParcel(parcel: Parcel): TmxInitiateTransferResponseBody {
            // Kotlin evaluates arguments left to right, so each readInt flag is consumed just
            // before the value it guards, mirroring writeToParcel.
            var response = TmxInitiateTransferResponseBody(
                parcel.readString(),
                if (parcel.readInt() == 0) null else InitiateTransferPostBody.TransferRecipient.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TransferRecipientType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PollingTransferStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UnprocessedOrder.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
            return response
        }

        override fun newArray(size: Int): Array<TmxInitiateTransferResponseBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TmxInitiateTransferResponseBody> = Creator()
    }
}
