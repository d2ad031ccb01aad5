/*
 * Builds the web address for reselling or transferring one event's tickets and opens it through
 * the activity result launcher. A forced host event opens its order view page. Otherwise,
 * resale-eligible orders are offered in SelectOrdersDialogView, and the chosen order goes to
 * processResellByOrderId. With no eligible orders, the orders list opens, except that a Clippers
 * host event may go straight to a ticket's sell page. Every launch passes the base cookie for the
 * FR web locale on Canada configs, else US.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale

class ResellUSModuleManager(
    private val context: Context,
    private val childFragmentManager: FragmentManager,
    private val orderDataList: List<OrderData>,
    private val configManager: ConfigManager,
    private val locale: String,
    private val eventId: String,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val eventSource: EventSource,
    private val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val forcedHostEvent: Boolean,
    private val isGlobal: Boolean
) {
    /**
     * Lazy because webLocale is declared below and is not yet set during construction. Global
     * builds use the OTHERS prefix, the rest ORDERS.
     */
    private val basePath: String by lazy {
        getBaseHostUrl(
            context, if (isGlobal) WebActionPrefix.OTHERS else WebActionPrefix.ORDERS, webLocale
        )
    }
    /**
     * Uses the locale string passed in, not webLocale.
     */
    private val mobileParameters: String by lazy {
        "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=${locale}&appview_version=3.13.8"
    }
    private val actionPath = "/sell"
    private val transferPath = "/transfer"
    private val webLocale = if (configManager.isCanada()) WebLocaleType.FR else WebLocaleType.US

    /**
     * Returns the encoded id of the first order holding any ticket for eventId. It returns an
     * empty string when no ticket matches or that order or its id is null. With no match, the
     * forced-host URL becomes basePath/order//view plus the parameters.
     */
    private fun findEncondedOrderId(): String {
        for (innerList in orderDataList) { //search orderId
            for (ticket in innerList.tickets) {
                if (ticket.eventId == eventId) {
                    return innerList.order?.encodedOrderId ?: ""
                }
            }
        }
        return ""
    }

    private fun isClippersHost(): Boolean {
        return configManager.isClippers() && eventSource == EventSource.HOST
    }

    fun invoke() {
        val listOrderData = orderDataList.filterByResaleEligible()
        if (forcedHostEvent) {
            val url = "$basePath/order/${findEncondedOrderId()}/view$mobileParameters"
            launchWebView(getBaseCookie(webLocale), url)
            return
        }
        if (listOrderData.isNotEmpty()) {
            val dialog = SelectOrdersDialogView.newInstance(
                context,
                ArrayList(listOrderData)
            )
            dialog.show(childFragmentManager, "SelectOrdersDialogView")
            dialog.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
                override fun select(orderData: OrderData) {
                    processResellByOrderId(orderData)
                }
            })
            return
        }

        // For a Clippers host, the first non-voided ticket with an encoded order id gives
        // basePath/user/order/<id>/<eventId>/sell, without mobile parameters. Otherwise this falls
        // back to the orders list.
        val url = if(isClippersHost()) {
            // first ticket whose order was not voided
            val validTicket = tickets.find { !it.isVoidedOrder }
            validTicket?.mEncodedOrderId?.let { "${basePath}/user/order/$it/${eventId}$actionPath" }
                ?: "$basePath/orders$mobileParameters"
        } else {
            "$basePath/orders$mobileParameters"
        }
        launchWebView(getBaseCookie(webLocale), url)
    }

    private fun launchWebView(baseUrl: String, url: String) {
        val intent = TransferSellOrdersWebView.openWebWithCookie(
            context,
            baseUrl,
            url,
            "SOTC",
            eventId,
            eventSource
        )
        intentActivityResultLauncher.launch(intent)
    }

    private fun processResellByOrderId(orderData: OrderData) {
        // The MICROFLEX path uses the first ticket's encoded order id and unique id, and the
        // config's own web locale for the host. An empty ticket list puts null into both path
        // parts.
        if (eventSource === EventSource.MICROFLEX) {
            val basePathTransfer =
                getBaseHostUrl(context, WebActionPrefix.OTHERS, configManager.locale.getWebLocale())
            val transferOrderPath =
                "user/order/${orderData.tickets.firstOrNull()?.mEncodedOrderId}/${orderData.tickets.firstOrNull()?.mUniqueId}"
            val urlPathTransfer = "$basePathTransfer/$transferOrderPath$transferPath$mobileParameters"
            launchWebView(getBaseCookie(webLocale), urlPathTransfer)
        } else {
            // Nothing is launched when the order or its encoded id is null. Global builds go to
            // the user order sell page without mobile parameters, others to
            // basePath/order/<id>/sell with them.
            orderData.order?.let { order ->
                order.encodedOrderId?.let { encondedOrderId ->
                    val path = "/order/$encondedOrderId"
                    val url = if (isGlobal) {
                        "${basePath}/user/order/$encondedOrderId/$eventId$actionPath"
                    } else {
                        "${basePath}${path}${actionPath}${mobileParameters}"
                    }
                    launchWebView(getBaseCookie(webLocale), url)
                }
            }
        }
    }
}
