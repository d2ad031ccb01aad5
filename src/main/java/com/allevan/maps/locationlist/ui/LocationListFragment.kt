/*
 * Shows the older locations list from its layout data. The view model is built from services
 * resolved from the app, and the adapter turns each LocationListItem into a card or widgets row. A
 * favourite toggle on a row goes back to the view model by location id. listAdapter is lateinit,
 * so setupViews must run before adapter is read, or the read throws. Layout data saved as a string
 * is decoded again with the app's Json, and the error is rethrown after logging when decoding
 * fails.
 */
package com.allevan.maps.locationlist.ui

import analytics.ScreenViewEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.resolution.resolve
import app.serialization.ComponentSerializable
import bridge.CoroutineBridge.unwrap
import com.allevan.leapmobile.lorroren.favorites.localize
import com.allevan.leapmobile.lorroren.favorites.toFavoriteIcons
import com.allevan.leapmobile.lorroren.lists.ui.ListCardAdapter
import com.allevan.leapmobile.lorroren.lists.ui.StyledListFragment
import com.allevan.maps.locationlist.LocationListLayoutData
import com.allevan.maps.locationlist.LocationListViewModel
import config.AppConfig
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import tracking.ScreenTrackingEvent
import viewholder.ListItem

/**
 * The older locations list: the maps recipe's locations that the filters select, by index then
 * name, with My Locations as its favourites and the layout's widget collections between them.
 */
class LocationListFragment : StyledListFragment<LocationListLayoutData> {
    constructor(data: LocationListLayoutData) : super(data)

    @Deprecated("Use the constructor with layout data")
    constructor() : super(null)

    override val defaultTitle: String by lazy { translator.localizeOrKey("maps.locations.title") }

    /**
     * Built lazily on first access and kept by the fragment's ViewModelStore across configuration
     * changes. The favourites come from the registration named "MyLocations", and the locale is
     * the app's.
     */
    private val locationsViewModel: LocationListViewModel by viewModels {
        viewModelFactory {
            initializer {
                with(AppUtils.getApp()) { LocationListViewModel(resolve(), resolve(), createFilteringHandler(), resolve(), resolve("MyLocations"), resolve(), locale) }
            }
        }
    }
    override val viewModel: LocationListViewModel get() = locationsViewModel

    /**
     * A new event is built on each read, from the layout's screen name and the fixed tag
     * locations_list.
     */
    override val visibilityTracker: ScreenTrackingEvent
        get() = ScreenTrackingEvent(ScreenViewEvent(data.analytics.screenName, "locations_list"))

    private lateinit var listAdapter: ListCardAdapter<LocationListItem, String>

    override val adapter: ListAdapter<*, ListItem> get() = listAdapter

    override fun setupViews() {
        // A Card becomes a card row with its id, name, address and favourite flag, and its
        // imageUrl and index are not passed on. A WidgetCollection becomes a widgets row. The
        // favourite icons are localized with the fragment's translator and are null when
        // itemLongPressAttributes is absent.
        listAdapter = ListCardAdapter(
            this,
            data.analytics.screenName,
            data.itemLongPressAttributes?.let { toFavoriteIcons(it.localize(translator)) },
            LocationDiffCallback,
            { item ->
                when (item) {
                    is LocationListItem.Card -> ListCardAdapter.Row.Card(item.id, item.name, item.address, item.isFavorite)
                    is LocationListItem.WidgetCollection -> ListCardAdapter.Row.Widgets(item.widgets)
                }
            },
        ) { id, favorite -> locationsViewModel.setFavoriteItem(id, favorite) }
    }

    override fun restoreData(value: String): LocationListLayoutData {
        val app = AppUtils.getApp() as AppConfig
        // Json is resolved from the app rather than built here, so decoding uses the app's
        // configured settings.
        val json = unwrap(app.resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(LocationListLayoutData.serializer(), value)
        } catch (e: SerializationException) {
            app.logger.logError("String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            // Rethrown after logging, so a malformed saved string still fails the restore.
            throw e
        }
    }

    /** Locations match by id and widget collections by key; any changed field rebinds the row. */
    private object LocationDiffCallback : DiffUtil.ItemCallback<LocationListItem>() {
        /**
         * Rows of different variants never match, so a card replaced by a widget collection is
         * removed and inserted rather than rebound.
         */
        override fun areItemsTheSame(oldItem: LocationListItem, newItem: LocationListItem): Boolean = when {
            oldItem is LocationListItem.Card && newItem is LocationListItem.Card -> oldItem.id == newItem.id
            oldItem is LocationListItem.WidgetCollection && newItem is LocationListItem.WidgetCollection -> oldItem.key == newItem.key
            else -> false
        }

        /**
         * Data-class equality compares every field, so flipping isFavorite on the same id rebinds
         * just that row.
         */
        override fun areContentsTheSame(oldItem: LocationListItem, newItem: LocationListItem): Boolean = oldItem == newItem
    }
}
