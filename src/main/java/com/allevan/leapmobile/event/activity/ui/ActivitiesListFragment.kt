/*
 * Shows a list of activities, driven by layout data that is passed to a constructor or decoded
 * from a JSON string by restoreData. A view model built from app-resolved services supplies the
 * items. setupViews creates the card adapter, which maps each ActivityItem to a row and sends
 * favourite toggles back to that same view model. setupViews must run before adapter is read.
 */
package com.allevan.leapmobile.event.activity.ui

import activity.list.ActivitiesListViewModel
import analytics.ScreenViewEvent as AnalyticsScreen
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import core.AppUtils
import com.allevan.leapmobile.event.activity.ActivitiesListLayoutData
import com.allevan.leapmobile.lorroren.favorites.localize as localized
import com.allevan.leapmobile.lorroren.favorites.toFavoriteIcons
import com.allevan.leapmobile.lorroren.lists.ui.ListCardAdapter
import com.allevan.leapmobile.lorroren.lists.ui.StyledListFragment
import app.resolution.resolve
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import config.AppConfig
import container.api.ArgsBundle
import bridge.CoroutineBridge.unwrap as unwrapResolved
import app.serialization.ComponentSerializable
import tracking.ScreenTrackingEvent
import viewholder.ListItem

/**
 *  The presentation of a list of activities for the corresponding data source.
 */
class ActivitiesListFragment : StyledListFragment<ActivitiesListLayoutData> {
    constructor(data: ActivitiesListLayoutData?) : super(data)

    /**
     * The framework recreates fragments through a public no-argument constructor; this one passes
     * null data to the base class.
     */
    @Deprecated("Use the constructor taking the layout data")
    constructor() : super(null)

    /**
     * Evaluated once, on first use; the default title and the fallback when data.title is null.
     */
    override val defaultTitle: String by lazy { translator.localizeOrKey("event.activities.title") }

    /**
     * The factory reads data only when the view model is first created; a retained instance keeps
     * the filters it was built with. Its favourites are My Activities.
     */
    private val activitiesViewModel: ActivitiesListViewModel by viewModels {
        viewModelFactory {
            initializer {
                // Runs inside the app object, so resolve, createFilteringHandler and locale come
                // from it; a new filtering handler is created only when the factory builds a new
                // view model.
                with(AppUtils.getApp()) { ActivitiesListViewModel(resolve(), createFilteringHandler(), resolve(), resolve(), resolve("MyActivities"), resolve(), locale) }
            }
        }
    }
    /**
     * Returns the delegated instance, so the base class and the favourite callback in setupViews
     * act on one view model.
     */
    override val viewModel: ActivitiesListViewModel get() = activitiesViewModel

    //region Analytics
    override val visibilityTracker: ScreenTrackingEvent get() =
        ScreenTrackingEvent(AnalyticsScreen(data.analytics.screenName, "activities_list"))
    //endregion

    override fun restoreData(value: String): ActivitiesListLayoutData {
        // Takes the Json instance from the app container with an empty argument bundle; the cast
        // throws ClassCastException if something else is registered.
        val json = unwrapResolved((AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))) as Json
        val decoded = try {
            json.decodeFromString(ActivitiesListLayoutData.serializer(), value)
        } catch (e: SerializationException) {
            (AppUtils.getApp() as AppConfig).logger.logError(
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            // Because the exception is rethrown after logging, a malformed string never yields
            // layout data, and the caller sees the SerializationException.
            throw e
        }
        return decoded
    }

    //region Adapter

    lateinit var listAdapter: ListCardAdapter<ActivityItem, Long>

    /**
     * listAdapter is lateinit, so reading this before setupViews throws
     * UninitializedPropertyAccessException.
     */
    override val adapter: ListAdapter<*, ListItem> get() = listAdapter

    override fun setupViews() {
        // Cards map to rows without photo or order, so those fields never reach the row; a null
        // favoritesEditing gives null favourite icons.
        listAdapter = ListCardAdapter(
            this,
            data.analytics.screenName,
            data.favoritesEditing?.let { toFavoriteIcons(it.localized(translator)) },
            ActivityItemDiffCallback(),
            { item ->
                when (item) {
                    is ActivityItem.Card -> ListCardAdapter.Row.Card(item.itemId, item.name, item.subtitle, item.isFavorite)
                    is ActivityItem.WidgetCollectionHolder -> ListCardAdapter.Row.Widgets(item.widgets)
                }
            },
        ) { id, favorite -> activitiesViewModel.setFavoriteItem(id, favorite) }
        // Goes through the adapter getter, which is valid only now that listAdapter is assigned;
        // PREVENT_WHEN_EMPTY delays restoring the scroll state until the list has items.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    //endregion

}
