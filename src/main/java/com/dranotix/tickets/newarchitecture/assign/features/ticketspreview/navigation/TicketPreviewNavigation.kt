package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation

/**
 * Where the assigned-ticket preview's buttons lead: the assign flow, the ticket's barcode, or its
 * details.
 */
interface TicketPreviewNavigation {
    fun openAssignFlow()

    fun openBarcodeScreen()

    fun openTicketDetailsScreen()
}
