/*
 * Builds the seat upgrades card for host events and picks the orders it applies to. build inflates
 * the header and applies the optional image and text overrides. It then sets the left button to
 * open the upgrades web page for the order chosen in the order selector and to report an analytics
 * event. filterOrders keeps only orders with at least one ticket that can be upgraded.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil

internal class HostSeatUpgradesModule(
    private val webPageSettings: EDPWebPageSettings,
    private val imageOverride: ModuleBase.ImageOverride? = null,
    private val textOverride: ModuleBase.TextOverride? = null,
    private val eventId: String,
    private val orderId: String,
    private val onAnalyticsRequested: ((String, String) -> Unit)? = null
) : TicketsSDKModule {

    fun build(context: Context): ModuleBase {
        val moduleBase = ModuleBase(context, "HOST_SEAT_UPGRADES")
        val header = moduleBase.setHeader(R.layout.tickets_host_seat_upgrades_module_header)

        // If an override is given and the header has no matching view, checkNotNull throws
        // IllegalStateException.
        imageOverride?.let { imageOverride ->
            val ivSeatUpgrade = checkNotNull(header.findViewById<ImageView>(R.id.iv_tickets_seat_upgrade))
            imageOverride.override(ivSeatUpgrade)
        }

        textOverride?.let { textOverride ->
            val tvSeatUpgrade = checkNotNull(header.findViewById<TextView>(R.id.tickets_module_title))
            textOverride.override(tvSeatUpgrade)
        }

        moduleBase.setLeftButtonText(context.getString(R.string.tickets_seat_upgrades_button))
        moduleBase.setLeftClickListenerWithOrderSelector { extraData ->
            val eventId = extraData.order?.eventId
            val orderId = extraData.order?.orderInfo?.encodedOrderIdentifier

            if (TmxNetworkUtil.isDeviceConnected()) {
                // Ids from the chosen order come first. A null or empty event id or order id falls
                // back to the one passed to the constructor.
                val uri = webPageSettings.openWebWithCookie(
                    if (eventId.isNullOrEmpty()) this.eventId else eventId,
                    if (orderId.isNullOrEmpty()) this.orderId else orderId,
                    moduleBase.resources.getString(R.string.tickets_seat_upgrades_title)
                )

                context.startActivity(uri)
            }

            // Analytics is reported on every click, even when the device is offline and no page
            // opens.
            onAnalyticsRequested?.invoke(
                "HOST_SEAT_UPGRADES",
                context.getString(R.string.tickets_seat_upgrades_button)
            )
        }

        return moduleBase
    }


    fun filterOrders(orders: List<OrderData>): List<OrderData> {
        // Keep only orders that have at least one ticket eligible for upgrade
        return orders.filter { orderData ->
            (orderData.tickets?.any { ticket ->
                ticket.isOrderEligibleForUpgrade()
            } == true)
        }
    }
}
