/*
 * Builds a user order page URL on the base host. Receipt links use their own path shape with the
 * event as a query parameter. Other actions put the event id in the path, followed by an optional
 * action segment. Both shapes end with mobile parameters from ConfigManager.
 */
package com.dranotix.tickets.common.domain.usecases

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebLocaleType

class GetBaseUserOrderURLUseCase(private val getBaseHostUrlUseCase: GetBaseHostUrlUseCase, private val configManager: ConfigManager) {
    operator fun invoke(
        globalOrderId: String,
        eventId: String,
        action: UserOrderActionPath = UserOrderActionPath.NONE,
        webLocaleType: WebLocaleType? = null,
        includeAppView: Boolean = true
    ): String {
        // Example: order "A1" and event "E9" with SELL give host/user/order/A1/E9/sell, followed
        // by the mobile parameters.
        val host = "${getBaseHostUrlUseCase.invoke(webLocaleType)}/user/order"

        // Receipts place the event in the query, giving host/user/order/A1/receipt?eventId=E9,
        // followed by parameters requested with false as the first flag.
        if (action == UserOrderActionPath.RECEIPT) {
            val mobileParamsUserEntryReceipt = configManager.getMobileParameters(false, includeAppView)
            return "$host/$globalOrderId/receipt?eventId=$eventId$mobileParamsUserEntryReceipt"
        }

        // True for VIEW, SELL and TRANSFER. The same flag goes to getMobileParameters and also
        // adds the action segment.
        val sellPath = action != UserOrderActionPath.NONE

        val mobileParamsUserEntry = configManager.getMobileParameters(sellPath, includeAppView)
        val orderAction =
            if (sellPath) "/${action.value}" else ""
        return "$host/$globalOrderId/$eventId$orderAction$mobileParamsUserEntry"
    }
}
