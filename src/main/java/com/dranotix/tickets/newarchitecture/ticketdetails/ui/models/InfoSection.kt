/*
 * Lists three sections, with ordinals in declaration order starting at IMPORTANT_NOTES.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

enum class InfoSection {
    IMPORTANT_NOTES,
    ORDER_DETAILS,
    EVENT_INFORMATION
}
