package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device

/** The device facts the next home game module's picture choice reads. */
interface NextHomeDevice {
    /** The screen's width in pixels. */
    val deviceWidth: Int
}
