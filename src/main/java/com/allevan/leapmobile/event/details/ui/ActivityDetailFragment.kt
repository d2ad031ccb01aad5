package com.allevan.leapmobile.event.details.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.allevan.leapmobile.event.details.initializer.ActivityDetailLayoutData
import com.allevan.leapmobile.lorroren.color.ColorPalette
import com.allevan.leapmobile.lorroren.favorites.localized
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import di.dependencies
import eventdetails.EventDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layoutdata.LayoutData
import logging.error
import parameters.AnalyticsParameter
import parameters.activityId
import parameters.activityName
import screen.ScreenView
import theme.AppTheme
import tracking.ScreenViewEvent
import tracking.track
import uikit.favoriteIcon
import uikit.viewModel

class ActivityDetailFragment : DetailFragment {
    /**
     * Throws ClassCastException if the base class holds layout data of any other type.
     */
    private val layout: ActivityDetailLayoutData
        get() = layoutData as ActivityDetailLayoutData

    override val title: String get() = layout.header.title
    override val viewModel: EventDetailViewModel by viewModel()
    override val redirectionHash: RedirectionHash get() = layout.redirectionHash

    constructor(data: ActivityDetailLayoutData) : super(data)

    @Deprecated("")
    constructor() : super(null)

    override fun decodeLayoutData(jsonData: String): ActivityDetailLayoutData {
        val json = dependencies().get<Json>()
        return try {
            json.decodeFromString(ActivityDetailLayoutData.serializer(), jsonData)
        } catch (e: SerializationException) {
            // The error is logged and then rethrown, so callers still see the decoding failure.
            dependencies().logger.error("String decoding of ${LayoutData.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs in a coroutine because the parameters need a suspend lookup, and it fires
        // on every resume.
        lifecycleScope.launch {
            dependencies().track(
                ScreenViewEvent(
                    ScreenView(title, "activity_detail"),
                    collectTrackingParams()
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Schedule items are only tappable when the layout provides a link for them
        setupHeader(
            layout.colorScope,
            layout.accentColorScope,
            if (layout.scheduleItemLink != null) ::onScheduleItemTap else null
        )
        setupViews()

        // The view lifecycle scope stops collection when the view is destroyed, so no updates
        // reach detached views.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getActivity(title, layout.id, layout.tags, layout.isFeatured)
                .flowOn(Dispatchers.IO)
                .collectLatest { activity ->
                    resetState()

                    // Remote config is applied only when the activity carries a config key, and
                    // before anything is shown.
                    activity.configKey?.let { applyRemoteConfig(viewModel.remoteConfig, it) }

                    showActivity(activity, false)
                    layout.favoritesEditing?.let { editing ->
                        val localizedEditing = editing.localized(stringProvider).localized(stringProvider)
                        val palette = AppTheme.current.palette
                        setupFavorites(
                            localizedEditing,
                            favoriteIcon(
                                dependencies(),
                                palette.colorsFor("myActivityIcon"),
                                ColorPalette.default().primary.value
                            ),
                            viewModel.attendingIds.isAttending(layout.id),
                            { onFavoriteClick(activity) },
                            { onChecklistClick(activity) }
                        )
                    }
                    showDetails(activity, layout.colorScope, layout.accentColorScope, false, false)
                }
        }
    }

    private fun onScheduleItemTap(item: ScheduleItemViewData) {
        // The handler is wired only when a link exists, but this guard keeps it a no-op otherwise.
        val link = layout.scheduleItemLink ?: return
        val route = routeResolver.resolve(link, mapOf("scheduleItemId" to item.id.toString()))
        // An unresolvable link leaves the user on this screen.
        if (route != null) {
            navigator.navigate(route, this)
        }
    }

    /**
     * The activity id is always sent, and the name only when one is found.
     */
    private suspend fun collectTrackingParams(): MutableMap<AnalyticsParameter, String> {
        val params = mutableMapOf(AnalyticsParameter.activityId to layout.id.toString())
        val name = viewModel.getActivityDefaultName(layout.id)
        if (name != null) {
            params[AnalyticsParameter.activityName] = name
        }
        return params
    }
}
