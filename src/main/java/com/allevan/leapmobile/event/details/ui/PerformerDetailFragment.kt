package com.allevan.leapmobile.event.details.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import analytics.AnalyticsParameter
import analytics.categoryId
import analytics.label
import colors.resolveColor
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.event.details.initializer.PerformerDetailLayoutData
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.favorites.localize
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.lansano.otpublishers.headless.Internal.Helper.t_2

import dependencies.serviceContainer
import bridge.CoroutineBridge.requireInstance
import logging.logError
import container.api.ArgsBundle
import screenview.ScreenViewEvent
import theme.Theme
import tracking.AnalyticsEvent
import app.event.detail.PerformerDetailViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

public class PerformerDetailFragment : DetailFragment {

    public constructor(data: PerformerDetailLayoutData) : super(data)

    @Deprecated("Use the constructor with layout data")
    public constructor() : super(null)

    override val viewModel: PerformerDetailViewModel by viewModels()

    /**
     * Every read casts data, so it throws unless data is a PerformerDetailLayoutData.
     */
    private val layoutData: PerformerDetailLayoutData
        get() = data as PerformerDetailLayoutData

    override val performerName: String
        get() = layoutData.analytics.name

    override val redirectionHash: RedirectionHash
        get() = layoutData.redirectionHash


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tap handler is passed only when a schedule item route exists, so items are not
        // tappable without one.
        bindItems(
            layoutData.items,
            layoutData.selected,
            if (layoutData.scheduleItemRoute != null) this::onScheduleItemTap else null,
        )
        setupAppBar()
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        // collectLatest cancels handling of an older result when a newer one arrives. Each pass
        // clears the content first, so results never stack.
        viewLifecycleOwner.lifecycleScope.launch {
            // flowOn moves only the upstream work to Dispatchers.Default. Collection stays on the
            // scope's dispatcher.
            viewModel
                .getPerformerDetail(
                    content = performerName,
                    performerId = layoutData.performerId,
                    filterParameterCodes = layoutData.tags,
                    quality = layoutData.quality
                )
                .flowOn(Dispatchers.Default)
                .collectLatest { result ->
                    clearContent()
                    // The screen name is tracked only for results that have a title.
                    result.title?.let { trackScreenName(viewModel.analytics, it) }
                    showContent(result = result, hideIfTabsLoaded = true)
                    layoutData.favoritesEditing?.let {
                        setupActions(
                            description = it.localize(localizer),
                            iconColor = resolveColor(
                                serviceContainer(),
                                Theme.instance.colors.colorsFor("myActivityIcon"),
                                ColorScope.defaultScope().primary.color
                            ),
                            tags = viewModel.favouriteTagIds.forPerformer(layoutData.performerId),
                            onAddItemToMyEvent = AddItemAction(this@PerformerDetailFragment, result),
                            onOpenNotificationFormAction = OpenNotificationFormAction(this@PerformerDetailFragment, result),
                        )
                    }
                    bindHeader(
                        result = result,
                        items = layoutData.items,
                        selected = layoutData.selected,
                        hasNextButton = true,
                        hasPreviousButton = true,
                    )
                }
        }
    }

    private suspend fun loadAnalyticsParams(): Map<AnalyticsParameter, String> {
        val params = mutableMapOf(AnalyticsParameter.categoryId to layoutData.performerId)
        val performerDefaultName = viewModel.getPerformerDefaultName(layoutData.performerId)
        // categoryId is always sent. The label is added only when a default name is found.
        performerDefaultName?.let {
            params[AnalyticsParameter.label] = it
        }
        return params
    }

    override fun decodeData(string: String): ComponentSerializable<*> {
        val json = requireInstance(
            serviceContainer().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
        ) as Json
        // Logs the failure, then rethrows so the caller still gets the SerializationException.
        return try {
            json.decodeFromString(PerformerDetailLayoutData.serializer(), string)
        } catch (exception: SerializationException) {
            serviceContainer().logger.logError(
                "String decoding of ${ComponentSerializable.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
    }

    /**
     * Runs on every resume, so the screen view is reported again each time the fragment returns to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        // Uses the fragment's scope because loadAnalyticsParams suspends and there may be no view
        // here.
        lifecycleScope.launch {
            val container = serviceContainer()
            val event = AnalyticsEvent(performerName, "performer_detail")
            val params = loadAnalyticsParams()
            t_2.I(container, ScreenViewEvent(event, params))
        }
    }

    private fun onScheduleItemTap(item: ScheduleItemViewData) {
        val tDeeplink = layoutData.scheduleItemRoute ?: return
        val uri = deepLinkResolver.resolveRoute(
            tDeeplink,
            mapOf(
                "scheduleItemId" to item.id.toString()
            )
        )
        // Nothing opens when the route cannot be resolved.
        uri?.let {
            routeController.openRoute(it, this@PerformerDetailFragment)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
