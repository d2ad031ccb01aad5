/*
 * Holds one ticket's display state for the sender flow and lets it pass through an Android Parcel.
 * writeToParcel writes the two statuses as enum names and the five booleans as 1/0 ints.
 * Creator.createFromParcel reads them back in the same order, so both lists must change together.
 * status and isAttended are var, so an instance can be changed after it is built.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class TicketUI(
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isAttended: Boolean = false,
    val isArchtics: Boolean,
    val isGroupAdmin: Boolean,
    val shouldUseAlternateDependentMessage: Boolean,
    val assignToDependentEnabled: Boolean
): Parcelable {
    enum class Status {
        AVAILABLE,
        INELIGIBLE
    }
    /**
     * Returning 0 declares that no special content, such as file descriptors, is written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Status.valueOf on read throws if the written name no longer matches a constant.
        dest.writeString(transferStatus.name)
        dest.writeString(status.name)
        // Reading treats any nonzero int as true.
        dest.writeInt(if (isAttended) 1 else 0)
        dest.writeInt(if (isArchtics) 1 else 0)
        dest.writeInt(if (isGroupAdmin) 1 else 0)
        dest.writeInt(if (shouldUseAlternateDependentMessage) 1 else 0)
        dest.writeInt(if (assignToDependentEnabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<TicketUI> {
        override fun createFromParcel(parcel: Parcel): TicketUI {
            // Every readString is non-null-asserted, so a parcel missing a string throws instead
            // of building a ticket.
            return TicketUI(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                transferStatus = Status.valueOf(parcel.readString()!!),
                status = Status.valueOf(parcel.readString()!!),
                isAttended = parcel.readInt() != 0,
                isArchtics = parcel.readInt() != 0,
                isGroupAdmin = parcel.readInt() != 0,
                shouldUseAlternateDependentMessage = parcel.readInt() != 0,
                assignToDependentEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TicketUI?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Parcelable mechanism looks for it
         * by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TicketUI> = Creator()
    }
}
