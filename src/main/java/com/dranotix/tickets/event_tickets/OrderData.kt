/*
 * Pairs an optional Order with its tickets, parcels both, and derives summary values from them.
 * The parcel layout is a 0/1 order flag, then the Order's fields, then the ticket count, then each
 * ticket as a Serializable, and createFromParcel reads them back in that same sequence.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource

data class OrderData(
    val order: Order?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Order's fields are written inline rather than through writeParcelable, so no
            // class name goes into the parcel and the reader must call Order.CREATOR itself.
            order.writeToParcel(dest, flags)
        }

        dest.writeInt(tickets.size)
        // EventTicket is Serializable, not Parcelable: each ticket is written as a Serializable.
        tickets.forEach {
            dest.writeSerializable(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun ticketQuantity(): Int {
        return tickets.size
    }

    fun ticketsSource(): EventSource? {
        // Takes the source from the first ticket only, and returns null when there are no tickets.
        return tickets.firstOrNull()?.source
    }

    /**
     * A missing order or missing ids become empty strings, while encodedOrderId and latLng stay
     * nullable.
     */
    fun toOrderInfo(): TicketsModuleDelegate.OrderInfo {
        return TicketsModuleDelegate.OrderInfo(
            order?.orderId.orEmpty(),
            order?.displayOrderId.orEmpty(),
            order?.encodedOrderId,
            order?.latLng
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderData> = object : Parcelable.Creator<OrderData> {
            override fun createFromParcel(parcel: Parcel): OrderData {
                val hasOrder = parcel.readInt() != 0
                val order: Order? = if (hasOrder) {
                    Order.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }

                val ticketListSize = parcel.readInt()
                val tickets = ArrayList<TmxEventTicketsResponseBody.EventTicket>(ticketListSize)

                for (i in 0 until ticketListSize) {
                    tickets.add(parcel.readSerializable() as TmxEventTicketsResponseBody.EventTicket)
                }

                return OrderData(order, tickets)
            }

            override fun newArray(size: Int): Array<OrderData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
