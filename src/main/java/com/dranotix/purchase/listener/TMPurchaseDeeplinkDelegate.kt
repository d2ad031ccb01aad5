package com.dranotix.purchase.listener

import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TMPurchaseDeeplinkDelegate {

    /**
     * Starts null; StateFlow keeps only the newest intent, and reassigning the same instance emits
     * nothing.
     */
    private val stateFlow: MutableStateFlow<Intent?> = MutableStateFlow(null)
    internal val intentObserver: StateFlow<Intent?> get() = stateFlow

    /**
     * Pass new intent must be called in view activity `onNewIntent` fun to handle deeplink data
     */
    fun onNewIntent(intent: Intent) {
        this.stateFlow.value = intent
    }
}
