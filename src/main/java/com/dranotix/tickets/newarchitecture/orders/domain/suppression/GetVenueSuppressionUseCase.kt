/*
 * Works out a venue's suppression status from the rules in ConfigManager. Only HOST sources are
 * checked; every other source type is reported as not suppressed.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.suppression

import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType

class GetVenueSuppressionUseCase(private val configManager: ConfigManager) {

    operator fun invoke(
        source: EventSourceType,
        venueId: String,
    ): TmxSuppressedVenueStatus {
        when (source) {
            EventSourceType.HOST -> {
                val unsuppressRuleIdentifier = configManager.venueUnsuppressRuleIdentifier
                // The first rule whose venueDiscoveryIds contains the venue is used. Rules with a
                // null id list are skipped, and later matching rules are ignored.
                val rule =
                    configManager.venueSuppressionRule.firstOrNull { it.venueDiscoveryIds?.contains(
                        venueId
                    ) == true }
                val appUrl = rule?.appUrl
                val appName = rule?.appName
                val ruleIdentifier = rule?.ruleIdentifier
                // The venue is suppressed only if the rule's identifier differs from
                // venueUnsuppressRuleIdentifier and both appUrl and appName are non-blank. A
                // matching rule whose identifier equals the unsuppress identifier gives not
                // suppressed even when both app fields are set. If no rule matches, appUrl is
                // null, which also gives not suppressed.
                return if (ruleIdentifier != unsuppressRuleIdentifier && !appUrl.isNullOrBlank() && !appName.isNullOrBlank()) {
                    TmxSuppressedVenueStatus.TmxSuppressedVenue(appName, appUrl)
                } else {
                    TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus
                }
            }

            EventSourceType.MICROFLEX,
            EventSourceType.SPORTXR,
            EventSourceType.ARCHTICS,
            EventSourceType.UNKNOWN -> return TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus
        }
    }
}
