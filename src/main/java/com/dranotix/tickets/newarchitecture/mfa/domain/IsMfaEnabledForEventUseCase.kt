/*
 * Answers whether MFA applies to an event source by asking ConfigManager.
 */
package com.dranotix.tickets.newarchitecture.mfa.domain

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

class IsMfaEnabledForEventUseCase(private val configManager: ConfigManager) {
    operator fun invoke(source: EventSource): Boolean {
        return configManager.isMfaEnabledForSource(source)
    }
}
