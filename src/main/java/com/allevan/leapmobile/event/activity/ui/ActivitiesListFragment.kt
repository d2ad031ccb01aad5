package com.allevan.leapmobile.event.activity.ui

import activity.list.ActivitiesListViewModel
import analytics.AnalyticsScreen
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.AppUtils
import com.allevan.leapmobile.event.activity.ActivitiesListLayoutData
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.favorites.localized
import com.allevan.leapmobile.lorroren.favorites.toFavoriteIcons
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilterBarStyles
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarTheme
import com.allevan.leapmobile.lorroren.lists.ListViewModel
import com.allevan.leapmobile.lorroren.lists.ui.ListFragment
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TopBarScope
import app.ui2.ColorDecoratorInfos
import display.Displayable
import i18n.translate
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import container.api.ArgsBundle
import bridge.CoroutineBridge.unwrapResolved
import app.serialization.ComponentSerializable
import app.navigation2.ColorResolver
import support.viewModelFactory
import textstyle.TextStyle
import theme.Theme
import tracking.ScreenTrackingEvent

/**
 *  The presentation of a list of activities for the corresponding data source.
 */
class ActivitiesListFragment : ListFragment<ActivitiesListLayoutData> {
    constructor(data: ActivitiesListLayoutData?) : super(data)

    @Deprecated("Use the constructor taking the layout data")
    constructor() : super(null)

    /**
     * Evaluated once when the fragment is constructed; the theme and style getters below are read
     * again on every access.
     */
    override val title: String = localizer.translate("event.activities.title")
    override val backgroundColor: Int get() = Theme.backgroundColor
    override val colorScheme: BackgroundColorScope get() = Theme
    override val colors: TopBarColorScope get() = TopBarColorScope(Theme)
    override val textStyles: TopBarScope get() = TopBarScope(TextStyle.listScope)

    /**
     * Lazy so the separator color is resolved on first use, and the adapter and the base list
     * share this one decoration instance.
     */
    override val itemDecoration: ColorDecoratorInfos by lazy { createSeparatorDecoration() }

    /**
     * The factory reads data only when the view model is first created; a retained instance keeps
     * the data source it was built with.
     */
    private val activitiesViewModel: ActivitiesListViewModel by viewModels(
        factoryProducer = viewModelFactory {
            ActivitiesListViewModel(
                dataSource = data.activities,
                showOverrideArtistName = data.showOverrideArtistName,
                showOverridePhoto = data.showOverridePhoto
            )
        }
    )
    override fun getViewModel(): ListViewModel = activitiesViewModel

    override val emptyTitleStyle get() = Theme.emptyStateStyle
    override val emptySubtitleStyle get() = TextStyle.listScope.emptyStateStyle
    override val filteringBarStyle: FilteringBarTheme get() = Theme.filteringBarTheme
    override val filteringBarCellStyle: FilterBarStyles get() = TextStyle.listScope.filteringBarStyles

    //region Analytics
    override val analytics: ScreenTrackingEvent get() =
        ScreenTrackingEvent(AnalyticsScreen(data.activities.analyticsName, "activities_list"))
    //endregion

    override val redirectionHash: RedirectionHash?
        get() = data.redirectionHash

    override fun decodeLayoutData(serialized: String): ComponentSerializable<*> {
        // Takes the app's shared Json instance, resolved with no parameters; the cast throws if
        // the resolved value is not a Json.
        val json = unwrapResolved(AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))) as Json
        val decoded = try {
            json.decodeFromString(ActivitiesListLayoutData.serializer(), serialized)
        } catch (e: SerializationException) {
            AppUtils.getApp().logger.logError(
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging so the caller still sees the decoding failure.
            throw e
        }
        return decoded
    }

    //region Adapter

    lateinit var listAdapter: ActivitiesListAdapter

    /**
     * listAdapter is lateinit, so calling this before setUpLayout throws
     * UninitializedPropertyAccessException.
     */
    override fun getAdapter(): ListAdapter<*, Displayable> = listAdapter

    override fun setUpLayout() {
        listAdapter = ActivitiesListAdapter(
            fragment = this,
            source = data.activities.analyticsName,
            dynamicCTAPayload = data.dynamicCTAPayload,
            favoriteMapping = data.favoriteIconMapping?.let { it.localized(localizer).toFavoriteIcons() },
            decoration = itemDecoration,
            favorites = activitiesViewModel.favoriteIds,
            dataSource = activitiesViewModel.dataSource,
            onFavoriteToggled = { activitiesViewModel.toggleFavoriteActivityPreview(it) }
        )
        // Holds back restoring the saved scroll position until the adapter has items, so it is not
        // used up on a still-empty list.
        getAdapter().stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    //endregion

    //region Separator Decoration
    companion object {
        /**
         * Uses the theme's separator color, falling back to the default primary color.
         */
        fun createSeparatorDecoration() = ColorDecoratorInfos(
            ColorResolver.resolveColor(
                app = AppUtils.getApp(),
                colorData = Theme.colorValues("separator"),
                defaultColor = ColorScope.defaultColors().primary.value
            )
        )
    }
    //endregion

}
