/*
 * On connectivity-change broadcasts, re-reads whether the device is connected and passes that to
 * the presenter to update the action buttons.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.dranotix.tickets.network.TmxNetworkUtil

internal class TmxTicketsPagerViewConnectionChangeReceiver(
    private val view: TmxTicketsPagerView
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Other actions and a null action are ignored.
        if (action != null && action == ConnectivityManager.CONNECTIVITY_ACTION) {
            view.presenter.updateActionButtonsState(TmxNetworkUtil.isDeviceConnected())
        }
    }
}
