/*
 * Decides whether a ticket transfer runs natively or through a web flow. US and Canada
 * configurations always defer to the legacy sell-buttons use case with a TRANSFER action.
 * Elsewhere, the legacy sell-orders handler is used only when forced web transfer is enabled for
 * the source and both order ids are present.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacyTransferSellOrdersHandlerFlowTypeUseCase
import com.dranotix.tickets.util.locale.getWebLocale

class GetTransferFlowTypeUseCase(
    private val configManager: ConfigManager,
    private val legacySendSellButtonsModuleTransferFlowTypeUseCase: LegacySendSellButtonsModuleTransferFlowTypeUseCase,
    private val legacyTransferSellOrdersHandlerFlowTypeUseCase: LegacyTransferSellOrdersHandlerFlowTypeUseCase,
) {
    operator fun invoke(
        eventId: String,
        eventSource: EventSource,
        encodedOrderId: String?,
        uniqueOrderId: String?,
    ): TransferFlowType {
        // Region is checked first, so the force-web setting is never consulted for US or Canada.
        return if (configManager.isUS() || configManager.isCanada()) {
            legacySendSellButtonsModuleTransferFlowTypeUseCase(
                eventId = eventId,
                eventSource = eventSource,
                encodedOrderId = encodedOrderId,
                action = UserOrderActionPath.TRANSFER,
            )
        } else if (
            configManager.isForceWebTransferEnabledForSource(eventSource).not() ||
            uniqueOrderId == null ||
            encodedOrderId == null
        ) {
            // Native when the source isn't forced to web or either order id is null; for example,
            // a forced source with a null encodedOrderId still goes native.
            TransferFlowType.Native
        } else {
            legacyTransferSellOrdersHandlerFlowTypeUseCase(
                webLocaleType = configManager.locale.getWebLocale(),
                eventSource = eventSource,
                eventId = if (eventSource == EventSource.MICROFLEX) {
                    // For MICROFLEX the unique order id serves as the event id, and it is non-null
                    // because of the check above.
                    uniqueOrderId
                } else {
                    eventId
                },
                uniqueId = uniqueOrderId,
                encodedOrderId = encodedOrderId,
            )
        }
    }
}
