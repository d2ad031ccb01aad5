/*
 * Process-wide root-view state kept in a companion object: a cached back-press callback and the
 * current root dialog fragment, null until set.
 */
package com.allevan.leapmobile.lorroren.rootview

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class RootViewState {
    companion object {
        var cache: OnBackPressedCallback? = null

        /**
         * Only this mutable flow is written; readers get the read-only view below.
         */
        val configurationState = MutableStateFlow<DialogFragment?>(null)
        val configuration = configurationState.asStateFlow()
    }
}
