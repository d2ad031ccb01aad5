package com.dranotix.tickets

import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.eventlist.EventSource
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Set by the host app on TicketsSDKSingleton.moduleDelegate: for the order a tickets screen
 * shows, it answers the host's own modules (seat upgrades, directions, invoices ...), which the
 * screen adds under the order.
 */
interface TicketsModuleDelegate {

    fun getCustomModulesLiveData(order: Order): LiveData<List<TicketsSDKModule>>

    /** A button of one of the host's modules was pressed; nothing to do by default. */
    fun userDidPressActionButton(
        moduleId: String?,
        buttonTitle: String?,
        callbackValue: String?,
        eventOrders: EventOrders?
    ) {
    }

    /** The venue's position. */
    @Parcelize
    data class LatLng(val latitude: Double, val longitude: Double) : Parcelable

    /**
     * The ids of one order: externalOrderId is the order's own id, orderId the id shown to the
     * member; encodedOrderId and the venue's position may be missing.
     */
    @Parcelize
    data class OrderInfo(
        val externalOrderId: String,
        val orderId: String,
        val encodedOrderId: String?,
        val venueLocation: LatLng?
    ) : Parcelable {
        val latLng: LatLng? get() = venueLocation
        val encodedOrderIdentifier: String? get() = encodedOrderId
    }

    /** The order of an event the delegate is asked about (id is the event's id). */
    @Parcelize
    data class Order(
        val id: String,
        val venueId: String,
        val orderInfo: OrderInfo,
        val ticketsCount: Int,
        val eventSource: EventSource?
    ) : Parcelable {
        val eventId: String get() = id
        val source: EventSource? get() = eventSource
    }

    /** The price code of a ticket; one without a code does not resolve. */
    data class PriceCode(val code: String?, val description: String? = null) : Serializable {
        companion object {
            @JvmStatic
            fun getPriceCode(priceCode: PriceCode?): PriceCode? = priceCode?.takeUnless { it.code.isNullOrBlank() }

            @JvmStatic
            fun getDefaultValue(): PriceCode = PriceCode("", "")
        }
    }
}
