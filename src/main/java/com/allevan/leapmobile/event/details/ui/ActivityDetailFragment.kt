/*
 * Shows one activity's detail screen from layout data that is either passed to the constructor or
 * decoded from JSON. The title, id, tags, schedule link and favorites settings all come from that
 * layout. When the view is created, the fragment wires schedule-item taps, builds the views, then
 * redraws the content on each activity the view model emits. On each resume it sends a screen-view
 * tracking event.
 */
package com.allevan.leapmobile.event.details.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import analytics.ScreenViewEvent
import app.analytics.EventParameter
import app.event.detail.ActivityDetailViewModel
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.event.details.initializer.ActivityDetailLayoutData
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import injection.currentScope as dependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.error
import tracking.ScreenTrackingEvent

class ActivityDetailFragment : DetailFragment {
    /**
     * The cast throws if layoutData is not an ActivityDetailLayoutData, so every getter below
     * depends on it.
     */
    private val layout: ActivityDetailLayoutData
        get() = layoutData as ActivityDetailLayoutData

    val title: String get() = layout.analytics.screenName
    override val viewModel: ActivityDetailViewModel by viewModels()
    override val redirectionHash: RedirectionHash get() = layout.redirectionHash

    constructor(data: ActivityDetailLayoutData) : super(data)

    @Deprecated("")
    constructor() : super(null)

    /**
     * Uses the Json instance from the current dependency scope; on a malformed string it logs the
     * message and rethrows, so callers still get the SerializationException.
     */
    override fun decodeLayoutData(jsonData: String): ActivityDetailLayoutData {
        val json = dependencies().resolve<Json>()
        return try {
            json.decodeFromString(ActivityDetailLayoutData.serializer(), jsonData)
        } catch (e: SerializationException) {
            dependencies().logger.error("String decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    override fun onResume() {
        super.onResume()
        // A coroutine is needed because collectTrackingParams suspends while it looks up the
        // activity name.
        lifecycleScope.launch {
            dependencies().resolve<MetricsTracker>().track(
                ScreenTrackingEvent(
                    ScreenViewEvent(title, "activity_detail"),
                    collectTrackingParams()
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Schedule items are only tappable when the layout provides a link for them
        setScheduleItemTap(
            if (layout.schedule != null) ::onScheduleItemTap else null
        )
        setupViews()

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer activity arrives, and
            // clearContent runs first so each emission replaces the content instead of appending
            // to it.
            viewModel.getActivity(title, layout.id, layout.tags, layout.isFavorite)
                .flowOn(Dispatchers.IO)
                .collectLatest { activity ->
                    clearContent()

                    showContent(activity)
                    // The favorite control is rebuilt on every emission, and only when the layout
                    // has favorites settings.
                    layout.favorites?.let { editing ->
                        setupFavorite(
                            editing,
                            favoriteIconColor(),
                            layout.id
                        )
                    }
                }
        }
    }

    private fun onScheduleItemTap(item: ScheduleItemViewData) {
        // Returns without navigating if there is no schedule link.
        val link = layout.schedule ?: return
        routeController.navigateWithParams(link, this, mapOf("scheduleItemId" to item.id.toString()))
    }

    /**
     * activityId is always present; activityName is added only when the view model finds one, so
     * id 42 with no name gives just activityId "42".
     */
    private suspend fun collectTrackingParams(): MutableMap<EventParameter, String> {
        val params = mutableMapOf(EventParameter("activityId") to layout.id.toString())
        val name = viewModel.getActivityDefaultName(layout.id)
        if (name != null) {
            params[EventParameter("activityName")] = name
        }
        return params
    }
}
