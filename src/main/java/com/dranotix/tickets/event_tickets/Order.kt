/*
 * Carries an order's identifiers and optional location between Android components by writing them
 * to a Parcel and rebuilding them in CREATOR. The write sequence in writeToParcel must match the
 * read sequence in createFromParcel: four strings, then an int flag, then the location only when
 * that flag is 1.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TicketsModuleDelegate

data class Order(
    val orderId: String?,
    val displayOrderId: String?,
    val encodedOrderId: String?,
    val legacyOrderId: String?,
    val latLng: TicketsModuleDelegate.LatLng?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(displayOrderId)
        dest.writeString(encodedOrderId)
        dest.writeString(legacyOrderId)

        // A 0/1 marker comes before the location so the reader knows whether a parcelable follows;
        // a null location writes only the 0.
        if (latLng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeParcelable(latLng, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                return Order(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readParcelable(TicketsModuleDelegate.LatLng::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }
}
