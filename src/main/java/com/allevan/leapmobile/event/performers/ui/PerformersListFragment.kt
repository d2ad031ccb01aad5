package com.allevan.leapmobile.event.performers.ui

import analytics.AnalyticsEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.AppUtils
import container.api.ArgsBundle
import colors.resolveColor
import colorscopes.ColorScopeHolder
import com.allevan.leapmobile.event.performers.PerformersListLayoutData
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.favorites.FavoriteIconsMapper
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditingLocalizer
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilterBarStyles
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarTheme
import com.allevan.leapmobile.lorroren.lists.ListViewModel
import com.allevan.leapmobile.lorroren.lists.ui.ListFragment
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TopBarScope
import app.serialization.ComponentSerializable
import controllers.Controller
import controllers.TopBarController
import app.ui2.ColorDecoratorInfos
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import localization.localize
import logging.logError
import bridge.CoroutineBridge.unwrapResolved
import textstyles.TextStyleHolder
import bramemex.BrameMexIntProvider
import bramemex.BrameMexTextStyleProvider
import tracking.ScreenTrackingEvent
import viewholders.ListItemViewHolder
import app.performers.PerformersListViewModel

public class PerformersListFragment : ListFragment<PerformersListLayoutData, PerformersListViewModel> {
    private lateinit var listAdapter: PerformerListAdapter

    /**
     * Localized once, when the fragment is built. It is the default title and the fallback when
     * data.title.key is null.
     */
    private val title = localize(resourceContext, "event.performers.title")

    /**
     * The factory passes this fragment's layout data to the view model, and viewModels keeps one
     * instance for the fragment's lifetime.
     */
    private val performersViewModel: PerformersListViewModel by viewModels {
        viewModelFactory {
            initializer { PerformersListViewModel(data) }
        }
    }

    /**
     * Lazy, so the separator is built once, on first use, with whatever ColorScopeHolder colors
     * are current then. Later calls reuse that instance.
     */
    private val separatorDecorationLazy: Lazy<ColorDecoratorInfos> = lazy { createSeparatorDecoration() }

    public constructor(data: PerformersListLayoutData) : super(data)

    /**
     * Passes null as layout data to the base class.
     */
    @Deprecated("Use the constructor with layout data")
    public constructor() : super(null)

    /**
     * listAdapter is lateinit, so getAdapter() throws if called before this runs.
     */
    override fun setUpLayout() {
        val favorites = data.favoritesEditing
        // favoriteIcons stays null when the layout data has no favoritesEditing.
        val favoriteIcons = favorites?.let {
            FavoriteIconsMapper.toFavoriteIcons(FavoritesEditingLocalizer.localize(it, resourceContext))
        }

        listAdapter = PerformerListAdapter(
            this,
            data.identifier.value,
            data.displayOptions,
            favoriteIcons,
            getItemDecoration(),
            performersViewModel.items,
            performersViewModel.favorites,
        ) { id, favorite ->
            performersViewModel.setFavoriteItem(id, favorite)
        }
        // RecyclerView holds saved scroll state until the adapter has items. Without this,
        // restoring against the empty list shown before items arrive would lose the position.
        getAdapter().stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    // Decodes the layout data that was saved as a JSON string.
    public override fun restoreData(string: String): PerformersListLayoutData {
        // Used only to name the type in the error log.
        val companion = ComponentSerializable.Companion
        // Uses the app-wide Json instance, resolved with an empty argument bundle.
        val json = unwrapResolved(
            AppUtils.application.resolveInstance(Json::class, Unit, ArgsBundle(emptyArray<Any>().copyOf()))
        ) as Json
        // Decoding errors are logged and then rethrown, so callers still see the
        // SerializationException. Other exceptions pass through without being logged.
        val decoded = try {
            json.decodeFromString(PerformersListLayoutData.serializer(), string)
        } catch (exception: SerializationException) {
            AppUtils.application.logger.logError(
                "String decoding of ${companion.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
        return decoded
    }

    public override fun getAdapter(): ListAdapter<*, ListItemViewHolder> = listAdapter

    /**
     * A null title key falls back to the default title before it is localized.
     */
    public override fun createController(): Controller = TopBarController(
        this,
        binding.topBar,
        getColors(),
        getTextStyles(),
        localize(resourceContext, data.title.key ?: title),
    )

    /**
     * The screen type is always "performers_list". Only the identifier varies between instances.
     */
    public override fun getAnalytics(): ScreenTrackingEvent =
        ScreenTrackingEvent(
            analyticsEvent = AnalyticsEvent(data.identifier.value, "performers_list"),
        )

    override fun getItemDecoration(): ColorDecoratorInfos = separatorDecorationLazy.value

    override fun getColorScheme(): BackgroundColorScope = ColorScopeHolder.colors

    override fun getColors(): TopBarColorScope = TopBarColorScope(ColorScopeHolder.colors)

    override fun getTextStyles(): TopBarScope = TopBarScope(TextStyleHolder.styles)

    override fun getDefaultTitle(): String = title

    override fun getEmptyTitleStyle(): BrameMexIntProvider = ColorScopeHolder.colors.emptyTitle

    override fun getEmptySubtitleStyle(): BrameMexTextStyleProvider = TextStyleHolder.styles.emptySubtitle

    override fun getFilteringBarStyle(): FilteringBarTheme =
        ColorScopeHolder.colors.filteringBar

    override fun getFilteringBarCellStyle(): FilterBarStyles = TextStyleHolder.styles.filteringBarCell

    override fun getViewModel(): ListViewModel = performersViewModel

    override fun getBackgroundColor(): Int = ColorScopeHolder.colors.getBackgroundCount()

    override fun getRedirectionHash(): RedirectionHash? = data.redirectionHash

    public companion object {
        fun createSeparatorDecoration(): ColorDecoratorInfos {
            val colors = ColorScopeHolder.colors
            return ColorDecoratorInfos(
                resolveColor(
                    AppUtils.application,
                    colors.colorsFor("separator"),
                    ColorScope.defaultColors().separator.color,
                )
            )
        }
    }
}
