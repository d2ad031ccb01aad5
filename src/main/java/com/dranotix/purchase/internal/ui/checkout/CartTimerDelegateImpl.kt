/*
 * Runs a cart countdown in a coroutine launched in the caller's scope, posting the remaining time
 * as text every second and a one-shot Event at zero. setTimer cancels any previous job before it
 * launches a new one, and stopTimer cancels the current job. isTimerExpired reads the same job, so
 * the job field is the only state these methods share.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import com.dranotix.purchase.internal.util.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import androidx.lifecycle.MutableLiveData

internal class CartTimerDelegateImpl: CartTimerDelegate {

    companion object {
        private const val DELAY = 1000L
        private const val SECONDS = 60
        private const val DEFAULT_TIME = 600
    }

    private var job: Job? = null
    private val pendingTimeMutableLiveData = MutableLiveData<String>()
    override val pendingTimeLiveData: LiveData<String> get() = pendingTimeMutableLiveData
    private val timerFinishedMutableLiveData = MutableLiveData<Event<Unit>>()
    override val timerFinishedLiveData: LiveData<Event<Unit>> get() = timerFinishedMutableLiveData

    /**
     * Splits seconds into zero-padded minutes and seconds, for example 125 gives "02 : 05".
     */
    private fun formatTime(pendingTimeInSeconds: Int): String {
        val minutes = pendingTimeInSeconds / SECONDS
        val seconds = pendingTimeInSeconds % SECONDS
        return String.format(Locale.getDefault(), "%02d : %02d", minutes, seconds)
    }

    /**
     * True once a job exists and has stopped running, whether it counted down to zero or was
     * cancelled by stopTimer or setTimer; false before the first setTimer.
     */
    override fun isTimerExpired(): Boolean = (job != null && !job!!.isActive)

    override suspend fun setTimer(pendingTime: String, coroutineScope: CoroutineScope) {
        // Cancelling first keeps a later countdown from racing an earlier one on the same
        // LiveData.
        job?.cancel()
        job = coroutineScope.launch {
            // Text that does not parse, zero, or anything above 600 falls back to 600 seconds; a
            // negative value skips the loop and finishes at once.
            var endTime = pendingTime.toIntOrNull() ?: DEFAULT_TIME
            if (endTime == 0 || endTime > DEFAULT_TIME) {
                endTime = DEFAULT_TIME
            }
            // Counts down one second at a time until no time is left
            for (i in endTime downTo 1) {
                // postValue lets the countdown post from whatever thread the launching scope uses.
                pendingTimeMutableLiveData.postValue(formatTime(i))
                delay(DELAY)
            }
            // A cancelled job stops inside delay, so neither the zero value nor the finished event
            // is posted.
            pendingTimeMutableLiveData.postValue(formatTime(0))
            timerFinishedMutableLiveData.postValue(Event(Unit))
        }
    }

    override fun stopTimer() {
        job?.cancel()
    }
}
