/*
 * Lets the user pick an order for the sell or transfer flow, then turns that choice into an order
 * id and a sell URL. The listener from getOrdersClickListener calls showOrdersDialog, which looks
 * at the eligible upsell tickets and either selects an order directly or shows
 * SelectOrdersDialogView. Every path ends in selectCallback, which resolves the order id, finds a
 * ticket override URL that contains it, and appends a language parameter. The callback then
 * launches the intent built by TransferSellOrderHandler, inside the block passed to
 * isDeviceConnected.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import java.util.Locale

class OrdersButtonHandler(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {
    /**
     * Searches the tickets of all orders, not just the selected one, and stops lazily at the first
     * ticket whose override URL contains the order id. Returns an empty string when no ticket
     * matches.
     */
    private fun getOverrideSellURL(orders: List<OrderData>, orderId: String): String {
        return orders.asSequence().flatMap { it.tickets.asSequence() }
            .firstOrNull { it.getSellButtonOverrideURL()?.contains(orderId) ?: false }
            ?.getSellButtonOverrideURL().orEmpty()
    }

    private fun selectCallback(orders: List<OrderData>, selected: OrderData, callback: (String, String?) -> Unit) {
        // Uses the order's encoded id if it is not blank, then the first ticket with a non-blank
        // encoded id, and otherwise an empty string.
        val orderId = selected.order?.encodedOrderId
            ?.takeIf { it.isNotBlank() }
            ?: selected.tickets.firstOrNull { !it.mEncodedOrderId.isNullOrBlank() }?.mEncodedOrderId
            ?: ""
        val overrideURL = getOverrideSellURL(orders, orderId)

        // Builds the language tag from the default locale, so language "en" and country "US" give
        // "en-us".
        var uri = Locale.getDefault().run { Uri.parse(overrideURL).buildUpon().appendQueryParameter("language", "$language-${country.lowercase(Locale.ROOT)}") }
        // Orders mixing upsell and regular tickets get an extra query parameter
        if (selected.tickets.any { it.mTicketType is EventTicket.TicketType.Upsell } &&
            selected.tickets.any { it.mTicketType !is EventTicket.TicketType.Upsell }) {
            uri = uri.appendQueryParameter("extras", null)
        }
        callback(orderId, uri.toString())
    }

    fun showOrdersDialog(orders: List<OrderData>, callback: (String, String?) -> Unit) {
        // Tickets whose transfer status is INELIGIBLE are left out of the upsell checks, but both
        // selection paths still receive the unfiltered orders.
        val allTickets = orders.flatMap { it.tickets }.filter { it.transferStatus != EventTicket.TransferStatus.INELIGIBLE }
        val upsellTickets = allTickets.filter { it.mTicketType is EventTicket.TicketType.Upsell }
        val nonUpsellTickets = allTickets.filter { it.mTicketType !is EventTicket.TicketType.Upsell }
        val hasUpsell = upsellTickets.isNotEmpty()
        val hasNonUpsell = nonUpsellTickets.isNotEmpty()

        // There are three cases. With no eligible upsell tickets, the order count decides whether
        // a dialog is shown. A mix of upsell and other tickets always shows the selector. Only
        // upsell tickets shows the selector just when more than one order holds them.
        if (!hasUpsell) {
            showOrderSelectorOrCallback(orders, callback)
        } else if (hasNonUpsell) {
            showOrderSelector(orders, callback)
        } else {
            val upsellOrders = orders.filter { it.tickets.any { t -> t.transferStatus != EventTicket.TransferStatus.INELIGIBLE && t.mTicketType is EventTicket.TicketType.Upsell } }
            if (upsellOrders.size > 1) {
                showOrderSelector(orders, callback)
            } else {
                // Exactly one order holds an eligible upsell ticket here, and it is the one chosen.
                selectCallback(orders, upsellOrders.first(), callback)
            }
        }
    }

    private fun showOrderSelectorOrCallback(orders: List<OrderData>, callback: (String, String?) -> Unit) {
        // A single order leaves nothing to choose, so it is selected without a dialog.
        if (orders.size == 1) {
            selectCallback(orders, orders.first(), callback)
            return
        }
        showOrderSelector(orders, callback)
    }

    private fun showOrderSelector(orders: List<OrderData>, callback: (String, String?) -> Unit) {
        val dialogFragment = SelectOrdersDialogView.newInstance(context, orders)
        dialogFragment.show(fragmentManager, "SelectOrdersDialogView")
        // The listener is attached after show(), and the chosen order is resolved against the full
        // list passed to this method.
        dialogFragment.setListener(object : SelectOrdersDialogView.OrderSelectorListener{
            override fun select(orderData: OrderData) {
                selectCallback(orders, orderData, callback)
            }
        })
    }

    fun getOrdersClickListener(
        transferSellOrderHandler: TransferSellOrderHandler,
        orders: List<OrderData>,
        globalEventId: String
    ): (View) -> Unit {
        // The launch runs only inside the block passed to isDeviceConnected.
        val callback: (String, String) -> Unit = { orderId, overrideUrl ->
            context.isDeviceConnected {
                intentActivityResultLauncher.launch(
                    transferSellOrderHandler.order(
                        context,
                        globalEventId,
                        orderId,
                        overrideUrl,
                        getBaseUserOrderURLUseCase
                    )
                )
            }
        }

        return {
            showOrdersDialog(orders) { orderId, overrideUrl ->
                if (overrideUrl != null) {
                    callback(orderId, overrideUrl)
                }
            }
        }
    }
}
