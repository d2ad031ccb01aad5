/*
 * Declares the checkout cart countdown contract: formatted remaining time, a one-shot finished
 * event, and start, stop and expiry checks.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import com.dranotix.purchase.internal.util.Event
import kotlinx.coroutines.CoroutineScope

internal interface CartTimerDelegate {
    val pendingTimeLiveData: LiveData<String>
    val timerFinishedLiveData: LiveData<Event<Unit>>

    fun isTimerExpired(): Boolean

    suspend fun setTimer(pendingTime: String, coroutineScope: CoroutineScope)

    fun stopTimer()
}
