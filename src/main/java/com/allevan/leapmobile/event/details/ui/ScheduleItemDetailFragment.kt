package com.allevan.leapmobile.event.details.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.allevan.leapmobile.event.details.initializer.ScheduleItemDetailLayoutData
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import app.serialization.ComponentSerializable
import detailactions.openDetail
import details.DetailViewModel
import container.api.ArgsBundle
import app.event.detail.ScheduleItemDetailViewModel
import app.analytics.EventParameter
import eventparams.ITEM_ID
import eventparams.ITEM_NAME
import bridge.CoroutineBridge.unwrap
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import locator.appConfig
import logging.logError
import screens.AnalyticsEvent
import tracking.ScreenTrackingEvent

class ScheduleItemDetailFragment(data: ScheduleItemDetailLayoutData? = null) :
    DetailFragment(data = data) {

    internal val viewModel: ScheduleItemDetailViewModel by viewModels()

    /**
     * Every cast of layoutData assumes it is a ScheduleItemDetailLayoutData; any other type throws
     * ClassCastException on first access.
     */
    override val detailName: String
        get() = (layoutData as ScheduleItemDetailLayoutData).title.text

    override val redirectionHash: RedirectionHash?
        get() = (layoutData as ScheduleItemDetailLayoutData).redirectionHash

    override val viewModelImpl: DetailViewModel
        get() = viewModel

    override fun decodeLayoutData(string: String): ComponentSerializable<*> {
        val json = unwrap(
            appConfig().resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        // Only SerializationException is logged, then rethrown so the caller still sees the
        // failure; other exceptions pass unlogged.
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
        // Runs on every resume, so returning to this screen reports another view.
        lifecycleScope.launch {
            val config = appConfig()
            val event = AnalyticsEvent(detailName, "schedule_detail")
            // Reports the screen view together with its event parameters
            t_2.I(config, ScreenTrackingEvent(event, createEventParams()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Tied to the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getScheduleDetailItem(
                detailName,
                (layoutData as ScheduleItemDetailLayoutData).itemId,
                (layoutData as ScheduleItemDetailLayoutData).tags,
                (layoutData as ScheduleItemDetailLayoutData).isFavourite
            ).collect {
                // Each emission replaces what is shown; clearing first stops repeated emissions
                // from stacking entries.
                clearContent()
                bindDetail(it, animated = false)
                // Reads the first entry, so an emission with empty entries throws here.
                openDetail(
                    contentManager.adapter,
                    it.entries[0],
                    this@ScheduleItemDetailFragment,
                    lifecycleScope,
                    (layoutData as ScheduleItemDetailLayoutData).eventId,
                    (layoutData as ScheduleItemDetailLayoutData).stageId
                )

                // Nothing is tracked when sectionTitle is null.
                it.sectionTitle?.let { trackTitle(viewModel.analytics, it) }
            }
        }
    }

    private suspend fun createEventParams() = mutableMapOf(
        EventParameter.ITEM_ID to (layoutData as ScheduleItemDetailLayoutData).itemId.toString()
    ).apply {
        // ITEM_NAME is added only when a default name is found; ITEM_ID is always sent.
        viewModel.getScheduleItemDefaultName(
            (layoutData as ScheduleItemDetailLayoutData).itemId
        )?.let {
            put(EventParameter.ITEM_NAME, it)
        }
    }
}
