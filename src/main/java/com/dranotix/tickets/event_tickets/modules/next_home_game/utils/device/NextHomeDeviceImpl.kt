/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device

import android.content.Context

class NextHomeDeviceImpl(private val context: Context) : NextHomeDevice {
    override val deviceWidth: Int get() = context.resources.displayMetrics.widthPixels
}
