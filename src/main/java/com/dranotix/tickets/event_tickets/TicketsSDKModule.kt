package com.dranotix.tickets.event_tickets

/**
 * A module the tickets screen can show under an order (seat upgrades, more ticket actions,
 * invoices, promos, ...). Each kind builds its own ModuleBase view; the screen tells them apart
 * by type.
 */
interface TicketsSDKModule
