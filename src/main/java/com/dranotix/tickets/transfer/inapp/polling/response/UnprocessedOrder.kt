/*
 * Groups one event's order and its tickets from a polling response, and can be serialized or
 * parceled. The Parcel constructor reads the two ids and the tickets in the same order
 * writeToParcel writes them, so a change to one side needs the matching change on the other.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UnprocessedOrder(
    val eventId: String,
    val orderId: String,
    val tickets: List<PollingTicket>
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readInt().let { size ->
            // Tickets are stored as a count followed by each ticket's own parcel data
            ArrayList<PollingTicket>(size).apply {
                // Each call reads one ticket's id, status and message in turn, so a count of 2
                // consumes six values after the count.
                repeat(size) { add(PollingTicket.CREATOR.createFromParcel(source)) }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(eventId)
        writeString(orderId)
        writeInt(tickets.size)
        for (ticket in tickets) {
            ticket.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnprocessedOrder> = object : Parcelable.Creator<UnprocessedOrder> {
            override fun createFromParcel(source: Parcel): UnprocessedOrder = UnprocessedOrder(source)
            override fun newArray(size: Int): Array<UnprocessedOrder?> = arrayOfNulls(size)
        }
    }
}
