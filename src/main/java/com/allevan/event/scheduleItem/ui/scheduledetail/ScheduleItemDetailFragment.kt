/*
 * Shows the details of one schedule item and reports a screen view for it. Layout data arrives
 * through the constructor or through decodeLayoutData, which turns a JSON string into
 * ScheduleItemDetailLayoutData. onViewCreated collects the view model's flow and binds each
 * emission to the content, action buttons and subtitle. onResume sends a tracking event whose
 * parameters are built by loadAnalyticsParams. Every method casts layoutData to
 * ScheduleItemDetailLayoutData, so it must hold that type before any of them runs.
 */
package com.allevan.event.scheduleItem.ui.scheduledetail

import a70.l1_2
import actions.setupActionButtons
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.allevan.event.activity.ui.DetailFragment
import events.ScreenViewEvent
import factory.ViewModelFactory
import container.api.ArgsBundle
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.LayoutData
import logging.logError
import m30.d_2
import parameters.AnalyticsParameter
import parameters.itemId
import parameters.itemName
import bridge.CoroutineBridge.requireInstance
import screens.Screen
import tracking.track
import viewmodel.ScheduleItemDetailViewModel

internal class ScheduleItemDetailFragment : DetailFragment {

    /**
     * viewModels creates the view model lazily on first access, so the factory is resolved from
     * the container only when that happens.
     */
    private val scheduleItemViewModel by viewModels<ScheduleItemDetailViewModel> {
        val container = l1_2.l()
        requireInstance(container.resolveInstance(ViewModelFactory::class, Unit, ArgsBundle())) as ViewModelFactory
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    constructor(data: ScheduleItemDetailLayoutData) : super(data)
    /**
     * Passes null layout data, so the casts below rely on the base class filling in layoutData
     * before they run.
     */
    @d_2
    constructor() : super(null)

    override fun decodeLayoutData(string: String): LayoutData {
        val json = requireInstance(l1_2.l().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(ScheduleItemDetailLayoutData.serializer(), string)
        } catch (e: SerializationException) {
            // The error is logged and then rethrown, so the caller still sees the decoding
            // failure.
            l1_2.l().logger.logError("String decoding of ${LayoutData.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    override fun getScreenName() = (layoutData as ScheduleItemDetailLayoutData).screen.name
    override fun getViewModel() = scheduleItemViewModel
    override fun getRedirectionHash() = (layoutData as ScheduleItemDetailLayoutData).redirectionHash

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()

        // Collecting in the view lifecycle scope stops when the view is destroyed, so nothing is
        // bound to a binding that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val observables = scheduleItemViewModel
                .observeScheduleItem(
                    getScreenName(),
                    (layoutData as ScheduleItemDetailLayoutData).id,
                    (layoutData as ScheduleItemDetailLayoutData).tags,
                    (layoutData as ScheduleItemDetailLayoutData).expanded,
                )

            observables.collect {
                // Runs on every emission, so each update of the item re-binds the whole content.
                hideLoading()
                bindContent(it, false)

                // Only the first schedule item drives the buttons; an empty list throws
                // IndexOutOfBoundsException here.
                binding.actionsContainer.setupActionButtons(
                    it.scheduleItems[0],
                    this@ScheduleItemDetailFragment,
                    lifecycleScope,
                    (layoutData as ScheduleItemDetailLayoutData).buyButton,
                    (layoutData as ScheduleItemDetailLayoutData).favoriteButton,
                )

                // A null subtitle leaves the current subtitle unchanged.
                it.subtitle?.let { subtitle ->
                    setSubtitle(subtitle)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records another view.
        lifecycleScope.launch {
            val container = l1_2.l()
            val screen = Screen(getScreenName(), "schedule_detail")
            val params = loadAnalyticsParams()
            container.track(ScreenViewEvent(screen, params))
        }
    }

    /**
     * itemId is always present, while itemName is added only when the view model finds a name. For
     * example, id 42 with no name gives just {itemId="42"}.
     */
    private suspend fun loadAnalyticsParams(): MutableMap<AnalyticsParameter, String> = mutableMapOf(
        AnalyticsParameter.itemId to (layoutData as ScheduleItemDetailLayoutData).id.toString()
    ).also { params ->
        scheduleItemViewModel.getScheduleItemName((layoutData as ScheduleItemDetailLayoutData).id)?.let {
            params[AnalyticsParameter.itemName] = it
        }
    }
}
