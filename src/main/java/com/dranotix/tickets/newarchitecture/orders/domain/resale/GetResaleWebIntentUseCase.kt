/*
 * Chooses which of two legacy resale flows builds the resale Intent, based on the market reported
 * by ConfigManager. The two flows take different arguments, so this class maps its own inputs onto
 * each one.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.resale

import android.content.Intent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacySendSellButtonsModuleResaleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacyTransferSellOrderResaleUseCase
import com.dranotix.tickets.util.locale.getWebLocale

class GetResaleWebIntentUseCase(
    private val configManager: ConfigManager,
    private val legacySendSellButtonsModuleResaleUseCase: LegacySendSellButtonsModuleResaleUseCase,
    private val legacyTransferSellOrderResaleUseCase: LegacyTransferSellOrderResaleUseCase,
) {

    operator fun invoke(
        eventId: String,
        orderId: String,
        encodedOrderId: String,
        uniqueId: String?,
        eventSource: EventSource,
    ): Intent {
        // If any of isUS, isCanada or isMx is true, the sell-buttons flow runs and gets every
        // input, including orderId and a uniqueId that may be null. All other markets go to the
        // transfer-sell flow.
        return if (
            configManager.isUS() ||
            configManager.isCanada() ||
            configManager.isMx()
        ) {
            legacySendSellButtonsModuleResaleUseCase.invoke(
                eventId = eventId,
                orderId = orderId,
                encodedOrderId = encodedOrderId,
                uniqueId = uniqueId,
                eventSource = eventSource,
            )
        } else {
            // This flow gets only one id. For MICROFLEX, uniqueId replaces eventId and a null
            // uniqueId becomes an empty string, so eventId "e1" with uniqueId "u9" passes "u9".
            // The flow does not receive orderId.
            legacyTransferSellOrderResaleUseCase.invoke(
                webLocaleType = configManager.locale.getWebLocale(),
                eventSource = eventSource,
                eventId = if (eventSource == EventSource.MICROFLEX) uniqueId.orEmpty() else eventId,
                encodedOrderId = encodedOrderId
            )
        }
    }
}
