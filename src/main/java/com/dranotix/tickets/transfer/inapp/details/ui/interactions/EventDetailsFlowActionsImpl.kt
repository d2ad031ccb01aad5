/*
 * Closes the hosting activity as soon as a ticket has been accepted.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import android.app.Activity

class EventDetailsFlowActionsImpl(private val activity: Activity) : EventDetailsFlowActions {

    override fun onTicketAccepted() {
        activity.finish()
    }

}
