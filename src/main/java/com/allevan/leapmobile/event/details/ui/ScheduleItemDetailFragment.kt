/*
 * Shows one schedule item on a detail screen built from ScheduleItemDetailLayoutData, which comes
 * either through the constructor or by decoding a JSON string in decodeLayoutData. Once the view
 * exists, it asks the view model for the item by id, tags and favourite flag. For each value that
 * flow emits, it refreshes the shown content and calls openDetail with the item's first schedule
 * and the layout data's schedule. Each resume reports a screen view named by the layout data's
 * analytics screen name, with the item id and, when the view model finds one, the item's default
 * name.
 */
package com.allevan.leapmobile.event.details.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.allevan.leapmobile.event.details.initializer.ScheduleItemDetailLayoutData
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.metrics.MetricsTracker
import app.resolution.resolve
import analytics.ScreenViewEvent
import app.serialization.ComponentSerializable
import detailactions.openDetail
import container.api.ArgsBundle
import app.event.detail.ScheduleItemDetailViewModel
import app.analytics.EventParameter
import bridge.CoroutineBridge.unwrap
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import injection.currentScope as appConfig
import logging.logError
import tracking.ScreenTrackingEvent

class ScheduleItemDetailFragment(data: ScheduleItemDetailLayoutData? = null) :
    DetailFragment(data = data) {

    override val viewModel: ScheduleItemDetailViewModel by viewModels()

    /**
     * Every use of layoutData here casts it, so it must be a ScheduleItemDetailLayoutData; any
     * other type throws ClassCastException.
     */
    val detailName: String
        get() = (layoutData as ScheduleItemDetailLayoutData).analytics.screenName

    override val redirectionHash: RedirectionHash?
        get() = (layoutData as ScheduleItemDetailLayoutData).redirectionHash

    override fun decodeLayoutData(string: String): ComponentSerializable<*> {
        val json = unwrap(
            appConfig().resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        // A malformed string is logged and the SerializationException rethrown, so the caller
        // still sees the failure.
        val decoded = try {
            json.decodeFromString(ScheduleItemDetailLayoutData.serializer(), string)
        } catch (e: SerializationException) {
            appConfig().logger.logError(
                "String decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        return decoded
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, and is launched in a coroutine because
        // building the parameters calls a suspend lookup.
        lifecycleScope.launch {
            val config = appConfig()
            val event = ScreenViewEvent(detailName, "schedule_detail")
            // Reports the screen view together with its event parameters
            config.resolve<MetricsTracker>().track(ScreenTrackingEvent(event, createEventParams()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Collection is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed even if the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getScheduleDetailItem(
                detailName,
                (layoutData as ScheduleItemDetailLayoutData).id,
                (layoutData as ScheduleItemDetailLayoutData).tags,
                (layoutData as ScheduleItemDetailLayoutData).isFavorite
            ).collect {
                clearContent()
                showContent(it)
                openDetail(
                    this@ScheduleItemDetailFragment,
                    it.schedules[0],
                    (layoutData as ScheduleItemDetailLayoutData).schedule
                )
            }
        }
    }

    /**
     * itemId is always present; itemName is added only when the lookup returns non-null.
     */
    private suspend fun createEventParams() = mutableMapOf(
        EventParameter("itemId") to (layoutData as ScheduleItemDetailLayoutData).id.toString()
    ).apply {
        viewModel.getScheduleItemDefaultName(
            (layoutData as ScheduleItemDetailLayoutData).id
        )?.let {
            put(EventParameter("itemName"), it)
        }
    }
}
