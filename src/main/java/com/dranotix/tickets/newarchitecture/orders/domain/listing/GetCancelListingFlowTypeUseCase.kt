package com.dranotix.tickets.newarchitecture.orders.domain.listing

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy.LegacyEditListingWebIntentUseCase

/**
 * Where a listing is cancelled: like the transfer flow, a source forced to the web goes to the
 * listing's web page (which needs its posting id); everything else cancels natively.
 * Written from the orders view model and the transfer flow use case beside it.
 */
class GetCancelListingFlowTypeUseCase(
    private val configManager: ConfigManager,
    private val legacyEditListingWebIntentUseCase: LegacyEditListingWebIntentUseCase,
) {
    operator fun invoke(eventId: String, eventSource: EventSource, authPluginOrderId: String?): ListingFlowType =
        if (authPluginOrderId != null && configManager.isForceWebTransferEnabledForSource(eventSource)) {
            ListingFlowType.Web(legacyEditListingWebIntentUseCase(eventId, authPluginOrderId, eventSource))
        } else {
            ListingFlowType.Native
        }
}
