/*
 * Routes analytics events, each an action name with an optional Bundle, from any sender to
 * lifecycle-bound observers through one shared handler. sendAnalyticsEvent pushes each event into
 * a hot shared flow that observers read through flow, liveData or observe. Events sent while
 * nobody is collecting are not kept.
 */
package com.dranotix.tickets.eventanalytic

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object UserAnalyticsDelegate {

    /**
     * Every caller shares this one instance, so all senders and observers use the same flow.
     */
    val handler: Handler = AnalyticsEventsActionsImpl()

    interface Handler {

        fun sendAnalyticsEvent(analyticsData: AnalyticsData?)

        val flow: SharedFlow<AnalyticsData>


        @Deprecated("Use flow instead")
        val liveData: LiveData<AnalyticsData>


        fun observe(owner: LifecycleOwner, callback: (AnalyticsData) -> Unit)

    }


    data class AnalyticsData @JvmOverloads constructor(val actionName: String, val data: Bundle? = null)


    class AnalyticsEventsActionsImpl : Handler {

        // No replay; up to 10 events are buffered for slow collectors.
        private val _analyticsFlow: MutableSharedFlow<AnalyticsData> =
            MutableSharedFlow(extraBufferCapacity = 10)
        private val analyticsFlow: SharedFlow<AnalyticsData> = _analyticsFlow.asSharedFlow()


        override val flow: SharedFlow<AnalyticsData>
            get() = analyticsFlow

        @Deprecated("Use flow instead")
        override val liveData: LiveData<AnalyticsData>
            get() = analyticsFlow.asLiveData()


        override fun observe(owner: LifecycleOwner, callback: (AnalyticsData) -> Unit) {
            owner.lifecycleScope.launch {
                // Collection stops once the owner is destroyed, so the callback is never invoked
                // on a destroyed owner.
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    analyticsFlow.collect { callback.invoke(it) }
                }
            }
        }

        override fun sendAnalyticsEvent(analyticsData: AnalyticsData?) {
            // A null (sent when the events screen goes away) carries no action and is dropped.
            if (analyticsData == null) return
            // tryEmit never suspends. When a collector lags with ten events already buffered, it
            // returns false and this event is lost.
            _analyticsFlow.tryEmit(
                analyticsData
            )
        }
    }
}
