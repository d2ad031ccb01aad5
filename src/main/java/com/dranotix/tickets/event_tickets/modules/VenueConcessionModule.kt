package com.dranotix.tickets.event_tickets.modules

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase

class VenueConcessionModule(
    private val context: Context,
    private val shouldShowWalletButton: Boolean = false,
    private val onOrderClick: () -> Unit,
    private val onWalletClick: () -> Unit,
    private val onAnalyticsRequested: ((String, String) -> Unit)? = null
) {

    fun build(): ModuleBase {
        // The same key is repeated as the analytics module name in both click handlers, so the
        // three must stay in step.
        val uiModule = ModuleBase(context, "VENUE_CONCESSIONS")
        uiModule.setHeader(R.layout.tickets_venue_concession_image)
        uiModule.setLeftButtonText(uiModule.context.getString(R.string.tickets_order))
        uiModule.setLeftClickListener { onOrderButtonClicked(this, uiModule) }
        // shouldShowWalletButton defaults to false, so without it the card has only the order
        // button.
        if (shouldShowWalletButton) {
            uiModule.setRightButtonText(uiModule.context.getString(R.string.tickets_wallet))
            uiModule.setRightClickListener { onWalletButtonClicked(this, uiModule) }
        }
        return uiModule
    }

    companion object {

        private fun onWalletButtonClicked(vcm: VenueConcessionModule, venueModule: ModuleBase) {
            vcm.onWalletClick.invoke()
            // The label sent is the displayed string, so the analytics value changes with the app
            // language.
            vcm.onAnalyticsRequested?.invoke("VENUE_CONCESSIONS", venueModule.context.getString(R.string.tickets_wallet))
        }

        private fun onOrderButtonClicked(vcm: VenueConcessionModule, venueModule: ModuleBase) {
            vcm.onOrderClick.invoke()
            vcm.onAnalyticsRequested?.invoke("VENUE_CONCESSIONS", venueModule.context.getString(R.string.tickets_order))
        }
    }
}
