/*
 * Opens a cookie-bearing web view for resale, transfer or viewing of an event's orders, choosing
 * the order and page type from the event's settings and its orders and tickets. invoke takes one
 * of three paths: forced-host events go straight to a page built from the first ticket; otherwise,
 * if resale-eligible orders exist, a selector dialog is shown and the chosen order is handled by
 * processResellByOrderId; with no eligible orders, a sell page is built from the first non-voided
 * ticket. Every path builds its URL with getBaseUserOrderURLUseCase and ends in launchWebView,
 * which starts the intent through the injected result launcher.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale

class ResellModuleManager(
    private val context: Context,
    private val childFragmentManager: FragmentManager,
    private val orderDataList: List<OrderData>,
    private val configManager: ConfigManager,
    private val eventId: String,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val eventSource: EventSource,
    private val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val forcedHostEvent: Boolean,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {

    /**
     * Computed once, at construction, from configManager.locale and reused for every URL and
     * cookie base, so a later locale change does not reach an existing instance.
     */
    private val webLocale: WebLocaleType = configManager.locale.getWebLocale()

    /**
     * isTransfer picks TRANSFER over VIEW only on the forced-host path and the MICROFLEX dialog
     * path; the no-eligible-orders fallback and non-MICROFLEX selections always open the SELL
     * page.
     */
    operator fun invoke(isTransfer: Boolean) {
        val filteredOrderDataList = orderDataList.filterByResaleEligible()
        // Forced-host events skip the selector dialog and use the first ticket's order id, without
        // checking whether that order is voided.
        if (forcedHostEvent) {
            val baseUrl =
                getBaseUserOrderURLUseCase.invoke(
                    globalOrderId = findEncodedOrderId(),
                    eventId = eventId,
                    webLocaleType = webLocale,
                    action = if (isTransfer) UserOrderActionPath.TRANSFER else UserOrderActionPath.VIEW
                )
            launchWebView(baseUrl = getBaseCookie(webLocale), url = baseUrl)
        } else {
            if (filteredOrderDataList.isNotEmpty()) {
                // The dialog receives a new ArrayList copy of the filtered orders.
                val orderSelectorDialog = SelectOrdersDialogView.newInstance(
                    context, ArrayList(filteredOrderDataList)
                )
                orderSelectorDialog.show(
                    childFragmentManager, "SelectOrdersDialogView"
                )
                // The listener is attached after show; select fires later, when the user picks an
                // order, and hands that order to processResellByOrderId with the same isTransfer
                // flag.
                orderSelectorDialog.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
                    override fun select(orderData: OrderData) {
                        processResellByOrderId(orderData, isTransfer)
                    }
                })
            } else {
                // Skips voided orders; if every ticket is voided or the list is empty, an empty
                // order id is passed to the URL use case.
                val encodedOrderId =
                    tickets.firstOrNull { !it.isVoidedOrder }?.mEncodedOrderId.orEmpty()
                val baseUrl = getBaseUserOrderURLUseCase.invoke(
                    globalOrderId = encodedOrderId,
                    eventId = eventId,
                    webLocaleType = webLocale,
                    action = UserOrderActionPath.SELL
                )
                launchWebView(baseUrl = getBaseCookie(webLocale), url = baseUrl)
            }
        }
    }

    private fun processResellByOrderId(orderData: OrderData, isTransfer: Boolean) {
        // MICROFLEX builds the URL from the selected order's first ticket, while other sources use
        // the order's own encodedOrderId with this manager's eventId.
        when (eventSource) {
            EventSource.MICROFLEX -> {
                val encodedOrderId = orderData.tickets?.firstOrNull()?.mEncodedOrderId.orEmpty()
                // Prefers the first ticket's mUniqueId and falls back to that ticket's eventId,
                // then to an empty string, and passes the result as the URL's eventId.
                val userUniqId =
                    orderData.tickets?.firstOrNull()?.mUniqueId
                        ?: orderData.tickets?.firstOrNull()?.eventId.orEmpty()
                val baseUrl = getBaseUserOrderURLUseCase(
                    globalOrderId = encodedOrderId,
                    eventId = userUniqId,
                    webLocaleType = webLocale,
                    action = if (isTransfer) UserOrderActionPath.TRANSFER else UserOrderActionPath.VIEW
                )
                launchWebView(getBaseCookie(webLocale), baseUrl)
            }

            else -> {
                // Returns without opening anything when the selected order has no encoded id.
                val encodedOrderId = orderData.order?.encodedOrderId ?: return
                val baseUrl = getBaseUserOrderURLUseCase(
                    globalOrderId = encodedOrderId,
                    eventId = eventId,
                    webLocaleType = webLocale,
                    action = UserOrderActionPath.SELL
                )
                launchWebView(getBaseCookie(webLocale), baseUrl)
            }
        }
    }

    /**
     * Returns an empty string when there are no tickets.
     */
    private fun findEncodedOrderId(): String {
        return tickets.firstOrNull()?.mEncodedOrderId.orEmpty()
    }

    /**
     * baseUrl is the cookie domain from getBaseCookie and url is the page to load; eventId and
     * eventSource are also passed to the web view intent.
     */
    private fun launchWebView(baseUrl: String, url: String) {
        val intent: Intent = TransferSellOrdersWebView.openWebWithCookie(
            context,
            baseUrl,
            url,
            "SOTC",
            eventId,
            eventSource
        )
        // The web view's result goes back to the callback registered with this launcher.
        intentActivityResultLauncher.launch(intent)
    }
}
