package com.dranotix.core.arch.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

/**
 * Intent/state view model: [invoke] reduces the state with an intent at once ([reduce]), then runs
 * [process] in [viewModelScope] on the state the intent was sent in (an order picked in the open
 * selector, an MFA success replaying its pending intent); an intent that [process] returns is
 * invoked in turn.
 */
abstract class BaseViewModel<I : BaseIntent, S : BaseState>(initialState: S) : ViewModel() {

    private val mutableUiState = MutableStateFlow(initialState)

    val uiState: StateFlow<S> = mutableUiState.asStateFlow()

    abstract fun reduce(state: S, intent: I): S

    /**
     * Suspending work for [intent]; returns the follow-up intent, or null when none follows.
     */
    open suspend fun process(state: S, intent: I): Any? = null

    operator fun invoke(intent: I) {
        val state = mutableUiState.getAndUpdate { reduce(it, intent) }
        viewModelScope.launch {
            val next = process(state, intent)
            @Suppress("UNCHECKED_CAST")
            if (next is BaseIntent) invoke(next as I)
        }
    }
}
