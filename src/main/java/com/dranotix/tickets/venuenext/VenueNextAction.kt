/*
 * Actions a click reports: ORDER from the left button, WALLET from the middle.
 */
package com.dranotix.tickets.venuenext

enum class VenueNextAction {
    ORDER,
    WALLET
}
