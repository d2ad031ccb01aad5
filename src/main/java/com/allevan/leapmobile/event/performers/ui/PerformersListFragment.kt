package com.allevan.leapmobile.event.performers.ui

import analytics.ScreenViewEvent as AnalyticsEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import core.AppUtils
import config.AppConfig
import container.api.ArgsBundle
import app.navigation2.ColorResolver.resolveColor
import com.allevan.leapmobile.event.performers.PerformersListLayoutData
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.favorites.toFavoriteIcons as FavoriteIconsMapper
import com.allevan.leapmobile.lorroren.favorites.localize as FavoritesEditingLocalizer
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilterBarStyles
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarTheme
import com.allevan.leapmobile.lorroren.lists.ui.ListFragment
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TopBarScope
import app.resolution.resolve
import app.serialization.ComponentSerializable
import emptypage.SubtitleColors
import emptypage.TitleColors
import app.ui2.ColorDecoratorInfos
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import bridge.CoroutineBridge.unwrap as unwrapResolved
import textstyles.TextStyleCatalog
import tracking.ScreenTrackingEvent
import viewholder.ListItem
import app.performers.PerformersListViewModel

public class PerformersListFragment : ListFragment<PerformersListLayoutData> {
    private lateinit var listAdapter: PerformerListAdapter

    /**
     * Localized once, when the fragment is built. It is the default title and the fallback when
     * data.title is null.
     */
    override val defaultTitle: String by lazy { translator.localizeOrKey("event.performers.title") }

    /**
     * The factory passes this fragment's layout data to the view model, and viewModels keeps one
     * instance for the fragment's lifetime.
     */
    private val performersViewModel: PerformersListViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = AppUtils.getApp()
                PerformersListViewModel(
                    app.resolve(),
                    app.resolveInstance(FilteringHandler::class, Unit, ArgsBundle(FilteringHandler.Mode.DEFAULT, buildModeFilters())).second as FilteringHandler,
                    app.resolve(), app.resolve(), app.resolve("ZalbeRo"), app.resolve(), app.locale,
                )
            }
        }
    }

    /**
     * Lazy, so the separator is built once, on first use, with whatever list colors are current
     * then. Later calls reuse that instance.
     */
    private val separatorDecorationLazy: Lazy<ColorDecoratorInfos> = lazy { createSeparatorDecoration() }

    public constructor(data: PerformersListLayoutData) : super(data)

    /**
     * Passes null as layout data to the base class.
     */
    @Deprecated("Use the constructor with layout data")
    public constructor() : super(null)

    /**
     * listAdapter is lateinit, so adapter throws if read before this runs.
     */
    override fun setupViews() {
        val favorites = data.favorites
        // favoriteIcons stays null when the layout data has no favorites editing.
        val favoriteIcons = favorites?.let {
            FavoriteIconsMapper(it.FavoritesEditingLocalizer(translator))
        }

        listAdapter = PerformerListAdapter(
            this,
            data.analytics.screenName,
            favoriteIcons,
        ) { id, favorite ->
            performersViewModel.setFavoriteItem(id, favorite)
        }
        // RecyclerView holds saved scroll state until the adapter has items. Without this,
        // restoring against the empty list shown before items arrive would lose the position.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    // Decodes the layout data that was saved as a JSON string.
    public override fun restoreData(value: String): PerformersListLayoutData {
        // Used only to name the type in the error log.
        val companion = ComponentSerializable.Companion
        // Uses the app-wide Json instance, resolved with an empty argument bundle.
        val json = unwrapResolved(
            (AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>().copyOf()))
        ) as Json
        // Decoding errors are logged and then rethrown, so callers still see the
        // SerializationException. Other exceptions pass through without being logged.
        val decoded = try {
            json.decodeFromString(PerformersListLayoutData.serializer(), value)
        } catch (exception: SerializationException) {
            (AppUtils.getApp() as AppConfig).logger.logError(
                "String decoding of ${companion.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
        return decoded
    }

    override val adapter: ListAdapter<*, ListItem> get() = listAdapter

    /**
     * The screen type is always "performers_list". Only the screen name varies between instances.
     */
    override val visibilityTracker: ScreenTrackingEvent
        get() = ScreenTrackingEvent(AnalyticsEvent(data.analytics.screenName, "performers_list"))

    override val itemDecoration: ColorDecoratorInfos get() = separatorDecorationLazy.value

    override val colorScheme: BackgroundColorScope get() = ColorPalettes.list

    override val colorProvider: TopBarColorScope get() = TopBarColorScope(ColorPalettes.list)

    override val textStyles: TopBarScope get() = TopBarScope(TextStyleCatalog.list)

    override val titleColors: TitleColors
        get() = TitleColors(
            resolveColor(AppUtils.getApp(), ColorPalettes.list.path("emptyTitle"), ColorScope.defaultColors().text.normal),
            resolveColor(AppUtils.getApp(), ColorPalettes.list.path("emptySubtitle"), ColorScope.defaultColors().text.normal),
        )

    override val subtitleColors: SubtitleColors
        get() = SubtitleColors(
            TextStyleCatalog.list.resolveStyle("emptyTitle", TextStyles.TextStyleSizes.titleM),
            TextStyleCatalog.list.resolveStyle("emptySubtitle", TextStyles.TextStyleSizes.bodyM),
        )

    override val filteringColors: FilteringBarTheme get() = FilteringBarTheme(ColorPalettes.list)

    override val filteringStyle: FilterBarStyles get() = FilterBarStyles(TextStyleCatalog.list)

    override val viewModel: PerformersListViewModel get() = performersViewModel

    override val backgroundColor: Int get() = ColorPalettes.list.backgroundColor()

    public companion object {
        fun createSeparatorDecoration(): ColorDecoratorInfos {
            val colors = ColorPalettes.list
            return ColorDecoratorInfos(
                resolveColor(
                    AppUtils.getApp(),
                    colors.path("separator"),
                    ColorScope.defaultColors().border.normal,
                )
            )
        }
    }
}
