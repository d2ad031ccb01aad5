/*
 * Decides whether extras show for an event. ARCHTICS events always get them, while other sources
 * need upsell add-ons enabled in config and not disabled for that event.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager

class GetExtrasEnabledUseCase(
    private val configManager: ConfigManager
) {
    operator fun invoke(event: Event): Boolean {
        val upsellAddOnsEnabled = configManager.upsellAddOnsEnabled
        val disableAddOns = event.eventInfo.disableAddOns
        val isArchtics = event.eventInfo.sourceType == EventSourceType.ARCHTICS
        return (upsellAddOnsEnabled && !disableAddOns) || isArchtics
    }
}
