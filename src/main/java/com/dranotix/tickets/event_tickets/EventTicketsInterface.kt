package com.dranotix.tickets.event_tickets

/**
 * What the tickets screen tells the views and sheets it hosts: how tall the soft keyboard is, so a
 * sheet can move out of its way, and whether the add-to-phone banner is on screen, so no other
 * popup covers it.
 */
interface EventTicketsInterface {
    fun calcSoftKeyboardSize(): Int

    fun isAddToPhoneBannerDisplayed(): Boolean
}
