/*
 * Provides the event activities list screen by supplying the generic list fragment with event
 * colors, text styles, an adapter and a view model. The layout data, passed to the constructor or
 * decoded from JSON, supplies the adapter's navigation ID, display mode and optional favorites
 * controller, as well as the visibility tracker's screen ID and the redirection hash. The view
 * model comes from a factory in the dependency container that receives the layout data as its only
 * argument. setupViews must run before adapter is read, because listAdapter is only assigned
 * there.
 */
package com.allevan.event.activity.ui.activitylist

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import colorresolution.resolveColor
import com.allevan.event.activity.ActivitiesListLayoutData
import com.allevan.lorroren.color.ColorProvider
import com.allevan.lorroren.color.ColorTheme
import com.allevan.lorroren.color.ThemeColors
import com.allevan.lorroren.favorites.favoritesController
import com.allevan.lorroren.favorites.localizedFavoritesEditing
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarColors
import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarStyle
import com.allevan.lorroren.lists.ListViewModel
import com.allevan.lorroren.lists.ui.ListFragment
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TextStylesProvider
import dicontext.currentContainer
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireInstance
import eventtext.EventTextStyles
import eventtheme.EventColors
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layoutdata.LayoutData
import listholders.ListItemViewHolder
import listsupport.ListViewModelFactory
import listsupport.SpacingItemDecoration
import logging.error
import navigationids.ScreenNavigationId
import titles.SubtitleColors
import titles.TitleColors
import translation.getString
import viewmodels.ActivitiesListViewModel
import visibility.ElementVisibilityTracker

public class ActivitiesListFragment : ListFragment {

    /**
     * Reading it before setupViews has run throws UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: ActivitiesListAdapter

    /**
     * Resolved once, when the fragment instance is constructed, so it keeps the language active at
     * that moment.
     */
    override val title: String = translator.getString("event.activities.title")

    // The view model factory is resolved from the dependency container with the layout data as parameter
    private val viewModel: ActivitiesListViewModel by viewModels(
        factoryProducer = {
            val parametersProducer: () -> List<Any?>? = { listOf(data) }
            val parameters = parametersProducer()?.toTypedArray() ?: emptyArray()
            requireInstance(
                currentContainer().resolveInstance(ListViewModelFactory::class, Unit, ArgsBundle(*parameters))
            ) as ViewModelProvider.Factory
        }
    )

    /**
     * Lazy, so the container and theme colors are first looked up when setupViews hands the
     * decoration to the adapter, and that one instance is shared afterwards.
     */
    override val itemDecoration: SpacingItemDecoration by lazy {
        createSpacing()
    }

    public constructor(data: ActivitiesListLayoutData) : super(data)

    /**
     * Passes null layout data, so the casts to ActivitiesListLayoutData below only succeed once
     * data holds such an instance.
     */
    @Deprecated("Only used when the fragment is recreated without layout data")
    public constructor() : super(null)

    override val colorTheme: ColorTheme
        get() = EventColors

    /**
     * Gets the Json instance from the container and decodes with the ActivitiesListLayoutData
     * serializer, so the result is always that subtype of LayoutData.
     */
    override fun decodeLayoutData(string: String): LayoutData {
        val companion = LayoutData
        val json = requireInstance(currentContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(ActivitiesListLayoutData.serializer(), string)
        } catch (e: SerializationException) {
            // Only SerializationException is logged, and it is rethrown, so callers still see the
            // failure; the message names the LayoutData companion's class, not the decoded type.
            currentContainer().logger.error("String decoding of ${companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    override val titleColors: TitleColors
        get() = EventColors.title

    override val subtitleColors: SubtitleColors
        get() = EventTextStyles.styles.subtitle

    override val filteringBarColors: FilteringBarColors
        get() = EventColors.filteringBar

    override val filteringBarStyle: FilteringBarStyle
        get() = EventTextStyles.styles.filteringBar

    override val adapter: ListAdapter<*, ListItemViewHolder>
        get() = listAdapter

    /**
     * Builds a new tracker on each read, identifying the screen by the layout's navigation ID
     * paired with "activities_list".
     */
    override val visibilityTracker: ElementVisibilityTracker
        get() = ElementVisibilityTracker(
            ScreenNavigationId((data as ActivitiesListLayoutData).navigationID.value, "activities_list")
        )

    /**
     * A new provider is created on every access, all backed by EventColors.
     */
    override val backgroundColorProvider: ColorProvider
        get() = ColorProvider(EventColors)

    override val textStylesProvider: TextStylesProvider
        get() = TextStylesProvider(EventTextStyles.styles)

    override val viewModelObject: ListViewModel
        get() = viewModel

    override fun setupViews() {
        // Init adapter
        listAdapter = ActivitiesListAdapter(
            fragment = this,
            navigationID = (data as ActivitiesListLayoutData).navigationID.value,
            displayMode = (data as ActivitiesListLayoutData).displayMode,
            favoritesSystemController = (data as ActivitiesListLayoutData).favoritesSystemController?.let { controller ->
                favoritesController(localizedFavoritesEditing(controller, translator))
            },
            itemDecoration = itemDecoration,
            elementVisibilityProvider = viewModel.visibility,
            onItemClick = { navigate(it) }
        )
        // adapter returns the listAdapter just assigned, and PREVENT_WHEN_EMPTY holds back
        // restoring the scroll position until that adapter has items.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override val redirectionHash: RedirectionHash
        get() = (data as ActivitiesListLayoutData).redirectionHash

    override val backgroundColor: Int
        get() = EventColors.backgroundColor()

    public companion object {

        // Spacing between items, colored with the themed separator color
        private fun createSpacing(): SpacingItemDecoration {
            val colors = EventColors
            val container = currentContainer()
            val separatorKeys = colors.colorKeys("separator")
            // Looks up the theme's separator keys in the container and falls back to the default
            // theme's separator color when they do not resolve.
            val separatorColor = resolveColor(container, separatorKeys, ThemeColors.defaultColors().separator.value)
            return SpacingItemDecoration(separatorColor, false, 24)
        }
    }
}
