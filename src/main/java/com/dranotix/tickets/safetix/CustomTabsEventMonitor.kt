package com.dranotix.tickets.safetix

import android.os.Bundle
import android.util.Log
import androidx.browser.customtabs.CustomTabsCallback

/**
 * Callback of the SDK's custom-tab sessions: it only logs the tab's navigation events, the
 * sessions act on nothing they report.
 */
class CustomTabsEventMonitor : CustomTabsCallback() {

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        Log.d(LOG_TAG, "Custom tab navigation event: $navigationEvent")
    }

    private companion object {
        private const val LOG_TAG = "CustomTabsEventMonitor"
    }
}
