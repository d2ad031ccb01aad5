package com.allevan.leapmobile.lorroren.rootview

import app.lifecycle.ViewCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RootViewState {
    /**
     * Companion members are process-wide; configuration is a read-only view of configurationState.
     */
    companion object {
        var cache: ViewCache? = null

        val configurationState = MutableStateFlow(null)
        val configuration = configurationState.asStateFlow()
    }
}
