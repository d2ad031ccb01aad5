/*
 * Contract for a timer that runs a callback once its timeout elapses.
 */
package com.dranotix.purchase.internal.ui.webview

import kotlinx.coroutines.CoroutineScope

internal interface ProgressBarTimer {
    suspend fun startProgressBarTimer(callback: () -> Unit, coroutineScope: CoroutineScope)
    val timeout: Long
}
