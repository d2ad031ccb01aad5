package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.login.ConfigManager

internal class EventTicketsActivityChooser {
    internal companion object {
        /**
         * Returns an intent (not started) for one of:
         * EventTicketsView, when the new tickets screen is enabled
         * TmxEventTicketsView, otherwise
         */
        fun chooseActivity(launchFrom: Context, configManager: ConfigManager): Intent {
            // The flag is read on every call, so a changed setting applies at the next launch. The
            // caller must start the returned intent.
            return if (configManager.enableNewTicketsScreen) {
                Intent(launchFrom, EventTicketsView::class.java)
            } else {
                Intent(launchFrom, TmxEventTicketsView::class.java)
            }
        }
    }
}
