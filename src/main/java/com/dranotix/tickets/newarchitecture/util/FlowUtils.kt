/*
 * Extension helpers for consuming flows from UI code. One collects a flow only while a lifecycle
 * is at least a given state. The other derives a deduplicated flow from part of a StateFlow.
 */
package com.dranotix.tickets.newarchitecture.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

inline fun <T> Flow<T>.collectWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline collector: suspend (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled when the lifecycle drops below minActiveState and starts again
        // from the beginning when it returns; launching in lifecycleScope ends the whole loop on
        // destroy.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            collect { value ->
                collector(value)
            }
        }
    }
}

/**
 * distinctUntilChanged drops repeats of the selected value, so a change in another field of the
 * state emits nothing.
 */
inline fun <S, R> StateFlow<S>.mapState(crossinline selector: (S) -> R): Flow<R> =
    map { selector(it) }.distinctUntilChanged()
