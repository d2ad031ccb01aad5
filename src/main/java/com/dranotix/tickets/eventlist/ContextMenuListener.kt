package com.dranotix.tickets.eventlist

import android.content.Context

/**
 * Registered by the host app (TicketsSDKSingleton.registerContextMenuListener): opens the host's
 * help for an event when the member picks Help in a tickets screen's menu.
 */
interface ContextMenuListener {
    fun openHelp(context: Context, eventId: String)
}
