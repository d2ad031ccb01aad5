/*
 * Shows a styled list of performer cards and widget collections for an event, driven by layout
 * data that can be restored from a JSON string. setupViews must run first: it builds the card
 * adapter that the base class later reads through adapter. The adapter maps each sealed item to a
 * row and reports favorite toggles back here. Each toggle updates the view model and then sends an
 * add or remove analytics event. The view model is created lazily, with its dependencies taken
 * from the app object.
 */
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
import com.allevan.leapmobile.event.performers.PerformersListLayoutData
import com.allevan.leapmobile.lorroren.favorites.toFavoriteIcons as FavoriteIconsMapper
import com.allevan.leapmobile.lorroren.favorites.localize as FavoritesEditingLocalizer
import com.allevan.leapmobile.lorroren.lists.ui.ListCardAdapter
import com.allevan.leapmobile.lorroren.lists.ui.StyledListFragment
import app.resolution.resolve
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import bridge.CoroutineBridge.unwrap as unwrapResolved
import tracking.ScreenTrackingEvent
import viewholder.ListItem
import app.performers.PerformersListViewModel
import app.metrics.MetricsTracker
import zalbero.AddToZalbeRoAnalytics
import zalbero.RemoveFromZalbeRoAnalytics

public class PerformersListFragment : StyledListFragment<PerformersListLayoutData> {
    private lateinit var listAdapter: ListCardAdapter<PerformersListItem, String>

    /**
     * Localized once, when the fragment is built. It is the default title and the fallback when
     * data.title is null.
     */
    override val defaultTitle: String by lazy { translator.localizeOrKey("event.performers.title") }

    /**
     * Created on first read and scoped to this fragment by viewModels, so it survives
     * configuration changes.
     */
    private val performersViewModel: PerformersListViewModel by viewModels {
        viewModelFactory {
            initializer {
                // Every argument comes from the app object in scope through with, including the
                // locale passed last.
                with(AppUtils.getApp()) { PerformersListViewModel(resolve(), createFilteringHandler(), resolve(), resolve(), resolve("ZalbeRo"), resolve(), locale) }
            }
        }
    }

    public constructor(data: PerformersListLayoutData) : super(data)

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

        // Built here rather than at construction because it needs data, translator and the
        // fragment itself.
        listAdapter = ListCardAdapter(
            this,
            data.analytics.screenName,
            favoriteIcons,
            PerformerDiffCallback(),
            { item ->
                when (item) {
                    is PerformersListItem.PerformerCard -> ListCardAdapter.Row.Card(item.itemId, item.name, item.subtitle, item.isFavorite)
                    is PerformersListItem.WidgetCollectionItem -> ListCardAdapter.Row.Widgets(item.widgets)
                }
            },
        ) { id, favorite ->
            performersViewModel.setFavoriteItem(id, favorite)
            // Reported to analytics after the change, with the card's name.
            val name = listAdapter.currentList.firstNotNullOfOrNull { (it as? PerformersListItem.PerformerCard)?.takeIf { card -> card.itemId == id }?.name }.orEmpty()
            val screenName = data.analytics.screenName
            // The new favorite value chooses the event: true sends an add event and false sends a
            // remove event.
            AppUtils.getApp().resolve<MetricsTracker>().track(
                if (favorite) AddToZalbeRoAnalytics(screenName, id, name) else RemoveFromZalbeRoAnalytics(screenName, id, name)
            )
        }
        // Reads the listAdapter just assigned; PREVENT_WHEN_EMPTY holds back restoring the scroll
        // position until the list has items.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    // Decodes the layout data that was saved as a JSON string.
    public override fun restoreData(value: String): PerformersListLayoutData {
        // Used only to name the type in the error message.
        val companion = ComponentSerializable.Companion
        // Asks AppConfig for a Json instance with no arguments and unwraps the result; the cast
        // throws ClassCastException if the resolved object is not Json.
        val json = unwrapResolved(
            (AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>().copyOf()))
        ) as Json
        // A SerializationException is logged and then rethrown, so the caller still sees the
        // failure; nothing is returned in that case.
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

    /**
     * The first read here triggers creation of the lazily built view model.
     */
    override val viewModel: PerformersListViewModel get() = performersViewModel
}
