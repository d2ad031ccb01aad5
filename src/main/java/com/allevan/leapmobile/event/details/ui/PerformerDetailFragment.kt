/*
 * Shows a performer's detail screen built from layout data. Once the view exists, it collects the
 * view model's performer detail flow and redraws the content and favorite control on each result.
 * Schedule-item taps are wired to a route only when one is configured. Each resume reports a
 * screen view with the layout id and, when the view model finds one, a default performer name, and
 * favorite toggles report add or remove events. Layout data can also be rebuilt from a JSON
 * string, with decode failures logged and rethrown.
 */
package com.allevan.leapmobile.event.details.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import analytics.ScreenViewEvent
import app.analytics.EventParameter
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.event.details.initializer.PerformerDetailLayoutData
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash

import injection.currentScope as serviceContainer
import app.resolution.unwrapInstance as requireInstance
import logging.logError
import container.api.ArgsBundle
import tracking.ScreenTrackingEvent
import app.event.detail.PerformerDetailViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import zalbero.AddToZalbeRoAnalytics
import zalbero.RemoveFromZalbeRoAnalytics

public class PerformerDetailFragment : DetailFragment {

    public constructor(data: PerformerDetailLayoutData) : super(data)

    @Deprecated("Use the constructor with layout data")
    public constructor() : super(null)

    override val viewModel: PerformerDetailViewModel by viewModels()

    /**
     * Relies on the base class data being a PerformerDetailLayoutData, as the first constructor
     * supplies.
     */
    override val layoutData: PerformerDetailLayoutData
        get() = data as PerformerDetailLayoutData

    /**
     * The analytics screen name serves as the view model's screen name, the screen-view event name
     * and the favorite event name.
     */
    val performerName: String
        get() = layoutData.analytics.screenName

    override val redirectionHash: RedirectionHash
        get() = layoutData.redirectionHash


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no route is configured, passing null leaves schedule items without a tap handler.
        setScheduleItemTap(
            if (layoutData.scheduleItemRoute != null) this::onScheduleItemTap else null,
        )
        setupViews()
        // The upstream flow runs on Dispatchers.Default, and the view lifecycle scope stops
        // collection when the view is destroyed. collectLatest cancels an unfinished block when a
        // newer result arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .getPerformerDetail(
                    screenName = performerName,
                    performerId = layoutData.id,
                    allTags = layoutData.tags,
                    hideEndTime = layoutData.isFavorite
                )
                .flowOn(Dispatchers.Default)
                .collectLatest { result ->
                    clearContent()
                    showContent(result = result)
                    // The favorite control is set up only when editing is non-null, and again
                    // after every result, because clearContent ran first.
                    layoutData.editing?.let {
                        setupFavorite(
                            editing = it,
                            iconColor = favoriteIconColor(),
                            id = layoutData.id,
                        )
                    }
                }
        }
    }

    /** A performer added to or removed from My Performers is reported to analytics. */
    override fun favoriteToggled(id: Any, added: Boolean) {
        // The title text reflects whatever the latest showContent displayed.
        val name = binding.detailTitleTextView.text.toString()
        serviceContainer().resolve<MetricsTracker>().track(
            if (added) AddToZalbeRoAnalytics(performerName, id.toString(), name) else RemoveFromZalbeRoAnalytics(performerName, id.toString(), name)
        )
    }

    private suspend fun loadAnalyticsParams(): Map<EventParameter, String> {
        // categoryId is always present, and label is added only when a default name is found. For
        // example, id 42 with no name gives just categoryId=42.
        val params = mutableMapOf(EventParameter("categoryId") to layoutData.id)
        val performerDefaultName = viewModel.getPerformerDefaultName(layoutData.id)
        performerDefaultName?.let {
            params[EventParameter("label")] = it
        }
        return params
    }

    override fun decodeLayoutData(string: String): ComponentSerializable<*> {
        // The Json instance is resolved from the service container with an empty argument bundle.
        val json = requireInstance(
            serviceContainer().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
        ) as Json
        return try {
            json.decodeFromString(PerformerDetailLayoutData.serializer(), string)
        } catch (exception: SerializationException) {
            serviceContainer().logger.logError(
                "String decoding of ${ComponentSerializable.javaClass} went wrong: ${exception.message}"
            )
            // The exception is rethrown after logging, so callers still see the decode failure.
            throw exception
        }
    }

    override fun onResume() {
        super.onResume()
        // This uses the fragment's scope, not the view's, and one screen-view event is tracked per
        // resume once the params load.
        lifecycleScope.launch {
            val container = serviceContainer()
            val event = ScreenViewEvent(performerName, "performer_detail")
            val params = loadAnalyticsParams()
            container.resolve<MetricsTracker>().track(ScreenTrackingEvent(event, params))
        }
    }

    private fun onScheduleItemTap(item: ScheduleItemViewData) {
        // With no route this returns without navigating, and the item id is passed as a string
        // parameter.
        val tDeeplink = layoutData.scheduleItemRoute ?: return
        routeController.navigateWithParams(
            tDeeplink,
            this@PerformerDetailFragment,
            mapOf(
                "scheduleItemId" to item.id.toString()
            )
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
