/*
 * Decides whether an order action for an event opens a web page or stays in the native flow, based
 * on the event source and two config flags. Host events with the host web-transfer flag set get an
 * order URL built and opened in a cookie-backed web view. Archtics events with their flag set get
 * an intent from the NAM transfer handler. Every other case returns Native.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy

import android.content.Context
import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale

private const val PRIME_MARKER_AUTO_TRANSFER = "SOTC"

class LegacySendSellButtonsModuleTransferFlowTypeUseCase(
    private val configManager: ConfigManager,
    private val context: Context,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase,
) {
    /**
     * Read from the config locale only on the first host web transfer, then reused for the life of
     * this instance.
     */
    private val webLocale: WebLocaleType by lazy { configManager.locale.getWebLocale() }

    operator fun invoke(
        eventId: String,
        eventSource: EventSource,
        encodedOrderId: String?,
        action: UserOrderActionPath
    ): TransferFlowType {
        return if ((eventSource == EventSource.HOST ) &&
            configManager.isForceHostWebTransfer
        ) {
            val userOrderURL = getBaseUserOrderURLUseCase.invoke(
                globalOrderId = encodedOrderId ?: "",
                eventId = eventId,
                action = action
            )

            // The cookie host comes from the web locale, and the constant above is passed as the
            // cookie name.
            val intent =
                TransferSellOrdersWebView.openWebWithCookie(
                    context = context,
                    host = getBaseCookie(webLocale),
                    url = userOrderURL,
                    cookieName = PRIME_MARKER_AUTO_TRANSFER,
                    eventId = eventId,
                    eventSource = eventSource
                )

            TransferFlowType.Web(intent)
        } else if ((eventSource == EventSource.ARCHTICS) &&
            configManager.isForceArchticsWebTransfer
        ) {
            val nAMWebPageSettings = NAMWebPageSettings(context = context, eventSource = eventSource)
            val intent = TransferSellNAMHandler(nAMWebPageSettings).transfer(eventId = eventId)
            TransferFlowType.Web(intent)
        } else {
            // Also the result for host or Archtics events when their force-web flag is off.
            TransferFlowType.Native
        }
    }
}
