/*
 * Shows a performer's detail screen from a PerformerDetailLayoutData. When the view is created, it
 * sets up the content and header. It then collects the view model's content flow for as long as
 * the view exists, and each emission refreshes the title, favorites and content. Every resume
 * starts a coroutine that builds tracking parameters and passes a ContentCollector to q_2.i.
 * Tapping a schedule item navigates only when the layout data has a schedule item route.
 */
package com.allevan.event.performers.ui.performerdetail

import a70.l1_2
import analytics.ContentKey
import analytics.performerId
import analytics.trackingId
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import colors.resolveColor
import com.allevan.event.activity.ui.DetailFragment
import com.allevan.event.performers.PerformerDetailLayoutData
import com.allevan.event.scheduleItem.ui.ScheduleItemViewData
import com.allevan.lorroren.color.ThemeColors
import com.allevan.lorroren.favorites.withOrigin
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.event.performers.ui.performerdetail.ContentCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.LayoutData
import container.api.ArgsBundle
import performer.PerformerDetailViewModel
import theme.ActivityTheme
import tracking.FeatureKey
import u1.q_2
import viewmodel.ViewModelFactory

class PerformerDetailFragment :
    DetailFragment<PerformerDetailLayoutData, PerformerDetailViewModel> {

    constructor(data: PerformerDetailLayoutData) : super(data)

    // Used by the system when the fragment is recreated
    @Deprecated("Required for fragment recreation")
    constructor() : super(null)

    /**
     * The view model is created lazily on first access. If the resolved object is not a
     * ViewModelProvider.Factory, the cast throws a ClassCastException at that point.
     */
    private val viewModel: PerformerDetailViewModel by viewModels {
        c9.c_2.l(l1_2.l().resolveInstance(ViewModelFactory::class, Unit, ArgsBundle())) as ViewModelProvider.Factory
    }

    override val screenName: String
        get() = layoutData.analytics.screenName

    override val rawViewModel: PerformerDetailViewModel
        get() = viewModel

    override val layoutDataRedirectionHash: RedirectionHash
        get() = layoutData.redirectionHash

    /**
     * Only SerializationException is caught. It is logged and rethrown, so a malformed string
     * never produces a LayoutData, and the caller still sees the failure.
     */
    override fun decodeLayoutData(s: String): LayoutData {
        val json = c9.c_2.l(l1_2.l().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(PerformerDetailLayoutData.serializer(), s)
        } catch (e: SerializationException) {
            a0.c_2.o(
                l1_2.l().logger,
                "String decoding of ${LayoutData.Companion.javaClass} went wrong: ${e.message}",
                null,
                emptyArray<Any>(),
                6,
            )
            throw e
        }
    }

    /**
     * The item id goes into the route as "scheduleItemId": an item with id 42 resolves the route
     * with "42". If the route is missing, or resolve returns null, nothing happens.
     */
    private fun onScheduleItemTap(item: ScheduleItemViewData) {
        val route = layoutData.scheduleItemRoute ?: return
        val resolvedRoute = routeResolver.resolve(route, mapOf("scheduleItemId" to item.id.toString()))
        resolvedRoute?.let { navigator.navigate(it, this) }
    }

    // Tracking parameters: the performer id, plus the tracking id when one is available
    private suspend fun trackingParams(): Map<ContentKey, String> {
        val params = mutableMapOf(ContentKey.performerId to layoutData.id)
        // loadTrackingId suspends. When it returns null, the map holds only the performer id
        // entry.
        rawViewModel.loadTrackingId(layoutData.id)?.let { params[ContentKey.trackingId] = it }
        return params
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so returning to the foreground builds and passes a new
        // collector. It uses the fragment's scope, not the view's scope.
        lifecycleScope.launch {
            val injector = l1_2.l()
            val featureKey = FeatureKey(screenName, CONTENT_NAME)
            q_2.i(injector, ContentCollector(featureKey, trackingParams()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a route, the content gets no tap handler, so taps cannot call onScheduleItemTap.
        val onTap = if (layoutData.scheduleItemRoute != null) ::onScheduleItemTap else null
        setupContent(layoutData.content, layoutData.appearance, onTap)
        loadHeader()

        // Collection stops when the view is destroyed. flowOn moves only the upstream work to IO,
        // while this block runs in the launching scope. collectLatest cancels an unfinished block
        // when a newer emission arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            rawViewModel.collectContent(screenName, layoutData.id, layoutData.tags, layoutData.showSchedule)
                .flowOn(Dispatchers.IO)
                .collectLatest { info ->
                    hideLoading()
                    info.title?.let(::updateTitle)
                    showFavorites(info, true)
                    // Favorites are bound only when the layout data has favoritesEditing. The
                    // favorite state is read fresh on each emission.
                    layoutData.favoritesEditing?.let { favoritesEditing ->
                        val editing = favoritesEditing.withOrigin(favoritesOrigin)
                        val colors = ActivityTheme.instance.colors
                        bindFavorites(
                            editing,
                            resolveColor(l1_2.l(), colors.colorList("myActivityIcon"), ThemeColors.current().accent.color),
                            rawViewModel.favorites.isFavorite(layoutData.id),
                            { onFavoriteAdded(info) },
                            { onFavoriteRemoved(info) },
                        )
                    }
                    finishContent(info, layoutData.content, layoutData.appearance, true, true)
                }
        }
    }

    companion object {
        /**
         * Together with screenName, this forms the FeatureKey that onResume builds.
         */
        private const val CONTENT_NAME = "performer_detail"
    }
}
