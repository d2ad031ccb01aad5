/*
 * Runs a callback after about twenty seconds by launching a counting coroutine in the caller's
 * scope. Starting again cancels the previous run, so only the latest start fires its callback. The
 * suspend function returns as soon as the coroutine is launched, not when the timer ends.
 */
package com.dranotix.purchase.internal.ui.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ProgressBarTimerImpl : ProgressBarTimer {
    private var job: Job? = null

    override val timeout: Long
        get() = timeoutAfter

    override suspend fun startProgressBarTimer(
        callback: () -> Unit,
        coroutineScope: CoroutineScope,
    ) {
        // Cancelling first means a restart resets the countdown instead of firing the callback
        // twice.
        job?.cancel()
        job = coroutineScope.launch {
            Timber.d("Starting timer for $timeoutAfter")
            for (i in 0 until timeoutAfter) {
                delay(second)
            }
            Timber.d("Timer finished")
            callback.invoke()
        }
    }

    companion object {
        private const val second = 1000L
        private const val timeoutAfter = 20L
    }
}
