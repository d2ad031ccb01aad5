/*
 * Shows the detail screen of one activity, built on DetailFragment with its layout data decoded
 * from JSON. Once the view exists, it sets up the header and favorite button. It then collects
 * content from the view model to fill the header image, schedules, favorite action and main
 * content. Each resume sends a screen-view event that carries the item id and, when one is found,
 * the item name. Tapping a schedule item opens a route built from the partner item, but only when
 * that partner item is present.
 */
package com.allevan.event.activity.ui.activitydetail

import a70.l1_2
import activitydata.ActivityDetailViewModel
import analyticsevents.ScreenView
import analyticsparams.AnalyticsParameter
import analyticsparams.itemId
import analyticsparams.itemName
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import colors.ColorResolver
import com.allevan.event.activity.ActivityDetailLayoutData
import com.allevan.event.activity.ui.DetailFragment
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import com.allevan.lorroren.color.ColorPalette
import com.allevan.lorroren.favorites.FavoritesEditingResolver
import com.allevan.lorroren.navigation.layout.RedirectionHash
import config.AppConfig
import container.api.ArgsBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layoutdata.LayoutData
import theme.Theme
import tracking.ScreenViewEvent
import u1.q_2
import viewmodelfactory.ViewModelFactory

class ActivityDetailFragment : DetailFragment<ActivityDetailLayoutData, ActivityDetailViewModel> {

    constructor(data: ActivityDetailLayoutData) : super(data)

    /**
     * Passes null to the superclass, so no layout data is supplied through this constructor.
     */
    constructor() : super(null)

    /**
     * The view model is created lazily by viewModels, using a factory resolved from the app config
     * container.
     */
    override val detailViewModel: ActivityDetailViewModel by viewModels {
        c9.c_2.l(
            (l1_2.l() as AppConfig).resolveInstance(ViewModelFactory::class, Unit, ArgsBundle())
        ) as ViewModelProvider.Factory
    }

    override fun parseLayoutData(data: String): LayoutData {
        val json = c9.c_2.l(
            (l1_2.l() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json

        // A decode failure is logged through the config logger and then rethrown, so callers still
        // receive the SerializationException.
        val decoded = try {
            json.decodeFromString(ActivityDetailLayoutData.serializer(), data)
        } catch (e: SerializationException) {
            a0.c_2.o(
                (l1_2.l() as AppConfig).logger,
                "String decoding of ${LayoutData.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }

        return decoded
    }

    override val activityName: String
        get() = layoutData.analytics.name

    override val redirectionHash: RedirectionHash
        get() = layoutData.redirection

    override fun onResume() {
        super.onResume()

        // The launch is needed because loadParams suspends on the view model, and a new event is
        // sent on every resume.
        lifecycleScope.launch {
            val container = l1_2.l()
            val screenView = ScreenView(activityName, "activity_detail")
            // Tracks the screen view together with the activity parameters
            q_2.i(container, ScreenViewEvent(screenView, loadParams()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpHeader(
            nameRes = layoutData.name,
            descriptionRes = layoutData.description,
            onPartnerItemTap = if (layoutData.partnerItem != null) ::onScheduleItemTap else null
        )

        setUpFavoriteButton()

        // The collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // flowOn moves the upstream loading to IO, and collectLatest cancels work on older content
        // when newer content arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            detailViewModel.loadContent(
                activityName,
                layoutData.id,
                layoutData.tags,
                layoutData.matchAllTags
            ).flowOn(Dispatchers.IO).collectLatest { content ->
                hideLoading()

                content.headerImageUrl?.let { setUpHeaderImage(it) }

                setUpSchedules(content = content, showSubtitle = false)

                val favoritesEditing = layoutData.favoritesEditing

                if (favoritesEditing != null) {
                    // The favorites-editing data is resolved against routeParameters, and that
                    // result is resolved again with the same parameters. The icon color is
                    // resolved from the theme entry "myActivityIcon" along with the default accent
                    // color.
                    setUpFavoriteAction(
                        FavoritesEditingResolver.resolve(
                            FavoritesEditingResolver.resolve(favoritesEditing, routeParameters),
                            routeParameters
                        ),
                        ColorResolver.resolve(
                            l1_2.l(),
                            Theme.current.palette.colorsFor("myActivityIcon"),
                            ColorPalette.defaults().accent.color
                        ),
                        detailViewModel.favorites.isFavorite(layoutData.id),
                        { detailViewModel.favorites.add(content) },
                        { detailViewModel.favorites.remove(content) }
                    )
                }

                setUpContent(content, layoutData.name, layoutData.description, false, false)
            }
        }
    }

    //region INTERACTION

    private fun onScheduleItemTap(scheduleItem: ScheduleItemViewData) {
        val partnerItem = layoutData.partnerItem

        if (partnerItem != null) {
            // createRoute can return null, in which case nothing opens. A schedule item with id 42
            // passes "scheduleItemId" to "42".
            router.createRoute(partnerItem, mapOf("scheduleItemId" to scheduleItem.id.toString()))
                ?.let { navigator.openRoute(route = it, fragment = this) }
        }
    }

    //endregion

    //region UTILS

    private suspend fun loadParams(): Map<AnalyticsParameter, String> {

        // itemId is always present, for example id 7 gives itemId to "7". itemName is added only
        // when loadItemName returns a non-null name.
        val params = mutableMapOf(AnalyticsParameter.itemId to layoutData.id.toString())

        val name = detailViewModel.loadItemName(layoutData.id)

        if (name != null) {
            params[AnalyticsParameter.itemName] = name
        }

        return params
    }

    //endregion
}
