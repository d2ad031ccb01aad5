/*
 * Turns scroll changes of a ScrollView into module-view analytics events. On every scroll change,
 * a coroutine asks ModuleVisibilityActionHandler for a flow of states. It passes the set of views
 * already viewed, the scroll view and the module container, then applies each state as it arrives.
 * The same set lives as long as this object and is handed to every flow, so it is the only state
 * shared between scroll callbacks.
 */
package com.dranotix.tickets.event_tickets

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import kotlinx.coroutines.CoroutineScope
import com.dranotix.tickets.event_tickets.ModuleVisibilityState.Idle
import com.dranotix.tickets.event_tickets.ModuleVisibilityState.InitScrollBounds
import com.dranotix.tickets.event_tickets.ModuleVisibilityState.RegisterViewAsAlreadyViewed
import com.dranotix.tickets.event_tickets.ModuleVisibilityState.ReportModulesShown
import com.dranotix.tickets.event_tickets.ModuleVisibilityState.ReportSpecificModuleViewed
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import kotlinx.coroutines.launch

internal class ModuleAnalytics(
    private val analytics: UserAnalyticsDelegate.Handler,
    private val moduleVisibilityActionHandler: ModuleVisibilityActionHandler,
    private val coroutineScope: CoroutineScope,
    private val scrollView: ScrollView,
    private val modulesContainer: LinearLayout
) {
    companion object {
        private const val MODULE_VIEWED = "MODULE VIEWED: "
        private const val FIRST_MODULE_VIEWED = "FIRST MODULE VIEWED"
    }

    /**
     * Views already registered as viewed. It only grows through RegisterViewAsAlreadyViewed and is
     * never cleared here.
     */
    private val map = HashSet<View>()

    /**
     * Each call registers one more scroll listener, and each scroll change starts a new
     * collection.
     */
    fun invoke() {
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            coroutineScope.launch {
                moduleVisibilityActionHandler.invoke(map, scrollView, listOf(modulesContainer)).collect {
                    // The handler supplies the rect for InitScrollBounds, and getHitRect writes
                    // the scroll view's bounds into it in place.
                    when (it) {
                        is InitScrollBounds -> it.rect.run { scrollView.getHitRect(this) }
                        is ReportSpecificModuleViewed -> analytics.sendAnalyticsEvent(
                            UserAnalyticsDelegate.AnalyticsData(
                                "$MODULE_VIEWED ${it.index}"
                            )
                        )
                        is RegisterViewAsAlreadyViewed -> map.add(it.view)
                        // Object states are matched by equality rather than with is.
                        ReportModulesShown -> analytics.sendAnalyticsEvent(
                            UserAnalyticsDelegate.AnalyticsData(
                                FIRST_MODULE_VIEWED
                            )
                        )
                        Idle -> { } // Do nothing
                    }
                }
            }
        }
    }
}
