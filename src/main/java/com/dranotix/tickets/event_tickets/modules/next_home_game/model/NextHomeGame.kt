package com.dranotix.tickets.event_tickets.modules.next_home_game.model

/**
 * The next home game the module shows: its title, the URL of its picture and the attraction
 * (home team) whose events the module's button opens.
 */
data class NextHomeGame(
    val title: String,
    val image: String,
    val attractionId: String?
)
