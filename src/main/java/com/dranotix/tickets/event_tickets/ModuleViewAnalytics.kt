/*
 * Reports, as analytics events, which module containers inside a scroll view have come into view.
 * After invoke, every scroll change cancels the previous check and starts a new collection of the
 * flow from moduleVisibilityActionHandler, so only the latest check can finish. The states it
 * emits either set the scroll view's hit rect, add a view to the shared set, or send an event.
 * cleanup undoes invoke and empties the set.
 */
package com.dranotix.tickets.event_tickets

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.HashSet

class ModuleViewAnalytics(
    private val analytics: UserAnalyticsDelegate.Handler,
    private val moduleVisibilityActionHandler: ModuleVisibilityActionHandler,
    private val coroutineScope: LifecycleCoroutineScope,
    private val scrollView: ScrollView,
    private val modulesContainers: List<LinearLayout>
) {

    private var visibilityCheckJob: Job? = null
    /**
     * Views marked as already viewed are kept here, and the set is handed to
     * moduleVisibilityActionHandler on every check.
     */
    private val map = HashSet<View>()

    private val onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        // Cancelling first means a burst of scroll events leaves only one collection running at a
        // time.
        visibilityCheckJob?.cancel()
        visibilityCheckJob = coroutineScope.launch {
            moduleVisibilityActionHandler(map, scrollView, modulesContainers).collect { state ->
                when (state) {
                    ModuleVisibilityState.Idle -> {}
                    is ModuleVisibilityState.InitScrollBounds -> {
                        // The state carries the rect to fill, and getHitRect writes the scroll
                        // view's bounds into it in place.
                        scrollView.getHitRect(state.rect)
                    }

                    is ModuleVisibilityState.RegisterViewAsAlreadyViewed -> {
                        map.add(state.view)
                    }

                    is ModuleVisibilityState.ReportSpecificModuleViewed -> {
                        analytics.sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData("MODULE VIEWED: ${state.index}"))
                    }

                    ModuleVisibilityState.ReportModulesShown -> {
                        analytics.sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData("FIRST MODULE VIEWED"))
                    }
                }
            }
        }
    }
    private var isListenerRegistered = false

    operator fun invoke() {
        // The flag stops the same listener from being added twice, which would start two checks
        // for each scroll.
        if (isListenerRegistered) {
            return
        }

        scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
        isListenerRegistered = true
    }

    fun cleanup() {
        visibilityCheckJob?.cancel()
        visibilityCheckJob = null

        if (isListenerRegistered) {
            scrollView.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
            isListenerRegistered = false
        }

        // After the set is emptied, a later invoke starts with no views marked as viewed.
        map.clear()
    }
}
