package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.tickets.login.ConfigManager

/**
 * The help centre page the ticket details screen links to: the Canadian one for the Canadian
 * market, else the general one.
 */
class GetHelpCenterStringUseCase(
    private val configManager: ConfigManager
) {
    operator fun invoke(): String =
        if (configManager.isCanada()) HELP_CENTER_URL_CA else HELP_CENTER_URL

    private companion object {
        const val HELP_CENTER_URL = "https://help.vendor.example/"
        const val HELP_CENTER_URL_CA = "https://help.vendor-ca.example/"
    }
}
