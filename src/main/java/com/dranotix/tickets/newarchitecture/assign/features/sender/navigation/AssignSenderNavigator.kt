package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/**
 * The destinations the assign sender sheet leaves for; each one is handed to [navigate] (the
 * hosting activity passes it to AssignSenderNavigationManager.handleNavigation).
 */
class AssignSenderNavigator(private val navigate: (NavigationType) -> Unit) {
    fun toMyTicketsScreen() = navigate(NavigationType.MY_TICKETS)

    fun toFaqs() = navigate(NavigationType.FAQ)

    fun toTransfer() = navigate(NavigationType.TRANSFER)
}
