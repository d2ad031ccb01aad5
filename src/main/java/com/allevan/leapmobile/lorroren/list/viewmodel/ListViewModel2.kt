/*
 * Turns list-screen events into a new ListState plus flows of further events. On the first
 * ScreenLoaded without a layout, it starts flows for the repository items, condition-gated top
 * widgets, selected interests and favorite ids. Each of these flows emits events that come back
 * through reduce and end in buildState. buildState is where the visible content is computed: it
 * filters unfilteredItems, then shows either an empty page or sorted items with widgets spliced
 * in. The fields unfilteredItems and uiClient hold the state that is shared between these calls.
 */
package com.allevan.leapmobile.lorroren.list.viewmodel

import app.util.Logger2

import app.flows.Binding

import interests.InterestsConfigurationSerializer

import com.allevan.leapmobile.lorroren.empty.EmptyPage
import com.allevan.leapmobile.lorroren.list.ListProvider
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration

import app.list.state.FavoriteIdsFlow
import app.list.state.FavoritesIdsUpdated
import app.list.state.FiltersChanged
import app.list.state.InterestsUpdated
import app.list.state.ListException
import app.list.state.ListItemModel
import app.list.state.ListItemsInvokeSuspend
import app.list.state.ListViewState
import app.list.state.LocaleTitleComparator
import app.list.state.OrderComparator
import app.list.state.TappedAddToMyFavorites
import app.list.state.TappedListItem
import app.list.state.TappedMyFavorites
import app.list.state.TappedMyInterests
import app.list.state.TappedRemoveFromMyFavorites
import app.list.state.filterItems

import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager

import localization.Localizer

import core.AppUtils

import app.storage3.UrlPlaceholderResolver

import config.AppConfig

import app.widgets.indexed.CombinedIndexedWidgetsFlow
import app.widgets.indexed.DispatchingFlow
import app.widgets.indexed.ParsedWidgetsFlow

import app.widget3.WidgetProvider

import conditionchecker.ConditionChecker

import kotlin.coroutines.CoroutineContext
import app.navigation3.RouteController

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import settings.settings
import java.util.Locale

import kotlin.math.min

/**
 * Reducer for the List screen.
 */
class ListViewModel2<Id>(
    val repository: ListProvider,
    val favorites: FavoritesManager<Id>,
    val localizationService: Localizer,
    val layoutData: ListLayoutData,
    val widgetResolver: WidgetProvider,
    val conditionChecker: ConditionChecker,
    val logger: Logger2,
    val tracker: RouteController,
    val interestsConfigHolder: InterestsConfigurationSerializer,
    val settings: UrlPlaceholderResolver,
    val contextProvider: CoroutineContext,
    val json: kotlinx.serialization.json.Json
) : Binding<ListState, ListEvent> {

    /** The next [state], with [actions] sent back to the store once it is set. */
    private fun nextWithEffects(state: ListState, vararg actions: ListEvent) =
        Binding.Result(state, listOf(actions.asFlow()))

    /**
     * Callbacks into the UI; resetScroll is invoked after the filters change.
     */
    data class UiClient(
        val resetScroll: () -> Unit
    ) {
        companion object
    }

    /**
     * Replaced on every ScreenLoaded; while it is null, FiltersChanged skips the scroll reset.
     */
    var uiClient: UiClient? = null

    /**
     * Empty until the first ScreenLoaded has loaded the repository's items (ItemsReloaded); every
     * later build reuses that result.
     */
    @Volatile
    var unfilteredItems: List<ListProvider.Item> = emptyList()

    /**
     * Each branch returns the next state and, where needed, flows whose events are fed back into
     * this method; only some branches recompute content through buildState.
     */
    override fun reduce(state: ListState, action: ListEvent): Binding.Result<ListState> {
        val selectedLists = state.selectedList
        val layout = state.layout

        return when (action) {
            is ListEvent.ScreenLoaded -> {
                uiClient = action.uiClient

                // A state that already has a layout only gets the new layout, so the effect flows
                // are started only when ScreenLoaded arrives for a state without a layout.
                val layoutState = if (layout != null) {
                    Binding.Result(state.copy(layout = action.layout))
                } else {
                    // Built from whatever unfilteredItems holds at this moment, which is the empty
                    // list until the items flow below has run.
                    val filteredItems = buildState(state.copy(layout = action.layout))

                    val origin = action.layout
                    val screenName = layoutData.analytics.screenName

                    // One flow per distinct top content cell, each emitting the widgets whose conditions hold
                    val topContentWidgets = layoutData.widgetCollectionCells
                        ?.takeIf { it.isNotEmpty() }
                        ?.distinctBy { it.index }
                        ?.sortedBy { it.index }
                        ?.map { cell ->
                            val conditionFlows = cell.collection.widgets.map { widget ->
                                // A widget is there while its conditions hold (always, without any).
                                (widget.conditionSet?.let { conditionChecker.evaluateFlow(it) } ?: flowOf(true))
                                    .map { holds -> if (holds) widget else null }
                            }

                            // A cell without widgets yields a single empty list instead of a
                            // DispatchingFlow over no sources.
                            val widgetsFlow = if (conditionFlows.isNotEmpty()) {
                                DispatchingFlow<List<WidgetCollectionConfiguration.Instance.WidgetInfo>>(conditionFlows.toTypedArray(), 0)
                            } else {
                                flowOf(emptyList())
                            }

                            // The gated widgets of one cell are handed on together with the cell,
                            // resolver, screen name and layout.
                            ParsedWidgetsFlow(widgetsFlow, widgetResolver, screenName, origin, conditionChecker, logger, cell)
                        }

                    // Null when no cells are configured, giving an empty flow, so no
                    // WidgetsChanged is emitted and authorizedWidgets keeps its current value.
                    val authorizedTopContent = topContentWidgets
                        ?.let { cells -> CombinedIndexedWidgetsFlow(cells.toTypedArray()).map { ListEvent.WidgetsChanged(it) } }
                        ?: emptyFlow()

                    // Every emission of the selected interests becomes an InterestsUpdated event.
                    val myInterests = settings.settings.selectedInterests().flow.map { InterestsUpdated(it) }

                    // The cast drops the Id type so the favorites flow fits FavoriteIdsFlow's
                    // Flow<Any?> parameter.
                    @Suppress("UNCHECKED_CAST")
                    val myFavorites = FavoriteIdsFlow(favorites.favoritesFlow as kotlinx.coroutines.flow.Flow<Any?>)

                    // The repository's items are loaded once, off the store's thread.
                    val items = flow {
                        // Assigned before the emit, so the reduction of ItemsReloaded already sees
                        // the loaded items; the field is @Volatile because it is written here and
                        // read in reduce.
                        unfilteredItems = ListItemsInvokeSuspend(this@ListViewModel2)()
                        emit(ListEvent.ItemsReloaded)
                    }

                    // Four effect flows: items, top widgets, interests and favorite ids.
                    Binding.Result(filteredItems, listOf(items, authorizedTopContent, myInterests, myFavorites))
                }

                // Runs in both branches and reads the resulting state, so the condition metadata
                // matches whether MyInterests is selected after every ScreenLoaded.
                syncMyInterests(layoutState.state.selectedList.contains(SelectedList.MyInterests))

                layoutState
            }

            is TappedMyFavorites -> {
                // Only the selection changes in this branch; buildState is not called and no
                // ContentUpdated is sent.
                Binding.Result(
                    state.copy(
                        selectedList = when {
                            action.selected -> selectedLists + SelectedList.MyFavorites
                            else -> selectedLists - SelectedList.MyFavorites
                        }
                    )
                )
            }

            is TappedMyInterests -> {
                val updatedLists = when {
                    action.selected -> selectedLists + SelectedList.MyInterests
                    else -> selectedLists - SelectedList.MyInterests
                }

                // The condition metadata is updated before the content is rebuilt with the new
                // selection.
                syncMyInterests(action.selected)

                nextWithEffects(
                    buildState(
                        state.copy(
                            selectedList = updatedLists
                        )
                    ),
                    ListEvent.ContentUpdated
                )
            }

            is TappedAddToMyFavorites -> {
                // The state is returned unchanged; the list is rebuilt only when a
                // FavoritesIdsUpdated event reaches reduce.
                @Suppress("UNCHECKED_CAST")
                favorites.addFavorite(FavoriteItem(action.listItemId as Id))
                Binding.Result(state)
            }

            is TappedRemoveFromMyFavorites -> {
                // Same as adding: the state is returned unchanged, and any rebuild depends on a
                // later FavoritesIdsUpdated event.
                @Suppress("UNCHECKED_CAST")
                favorites.removeFavorite(FavoriteItem(action.listItemId as Id))
                Binding.Result(state)
            }

            is TappedListItem -> {
                // Before a layout is set, a tap does nothing.
                if (layout != null) {
                    val listItemId = action.listItemId
                    // A String id is wrapped in double quotes and any other id is converted with
                    // toString, e.g. abc becomes "abc" in quotes and 42 becomes 42.
                    val itemId = if (listItemId is String) {
                        "\"$listItemId\""
                    } else {
                        listItemId.toString()
                    }
                    // Without an itemRoute the tap is ignored; otherwise the id goes under
                    // itemIdParameter.
                    layoutData.itemRoute?.let { route ->
                        tracker.navigateWithParams(
                            route,
                            layout,
                            mapOf(layoutData.itemIdParameter to itemId)
                        )
                    }
                }

                Binding.Result(state)
            }

            is FavoritesIdsUpdated -> {
                // Favorite changes rebuild the content only when favoritesEditing is configured;
                // otherwise the state is kept as it is.
                if (layoutData.favoritesEditing != null) {
                    nextWithEffects(buildState(state), ListEvent.ContentUpdated)
                } else {
                    Binding.Result(state)
                }
            }

            is InterestsUpdated -> {
                val integratedInterests = layoutData.integratedInterests
                // Interest changes matter only when integrated interests are configured and
                // MyInterests is currently selected.
                if (integratedInterests != null && selectedLists.contains(SelectedList.MyInterests)) {
                    nextWithEffects(buildState(state), ListEvent.ContentUpdated)
                } else {
                    Binding.Result(state)
                }
            }

            is FiltersChanged -> {
                val newState = buildState(state.copy(filteringPredicate = action.filters))
                // The scroll is reset once the new state has been computed and before the result
                // is returned.
                uiClient?.resetScroll?.invoke()
                nextWithEffects(newState, ListEvent.ContentUpdated)
            }

            is ListEvent.ItemsReloaded -> {
                nextWithEffects(buildState(state), ListEvent.ContentUpdated)
            }

            is ListEvent.WidgetsChanged -> {
                // The new widgets are stored first, so buildState splices them into the rows.
                nextWithEffects(
                    buildState(state.copy(authorizedWidgets = action.widgets)),
                    ListEvent.ContentUpdated
                )
            }

            else -> Binding.Result(state)
        }
    }

    /**
     * Encodes a one-key JSON object such as {"myInterests":true} and assigns it as the whole
     * metadata value, replacing whatever value it held before.
     */
    fun syncMyInterests(selected: Boolean) {
        val metadata = conditionChecker.metadata
        val params = mapOf("myInterests" to selected)
        val element = json.encodeToJsonElement(
            MapSerializer(String.serializer(), Boolean.serializer()),
            params
        )
        metadata.value = element
    }

    /**
     * Reads items, favorites, configured interests, selected interests and locale at call time, so
     * each call reflects their current values.
     */
    fun buildState(state: ListState): ListState {
        val allItems = unfilteredItems
        val favoriteItems: Set<Any?> = favorites.favorites
        val configInterests = interestsConfigHolder.configuration.value?.interests ?: emptyList()
        val myInterests = settings.settings.selectedInterests().value
        // Uses the first locale from the app configuration, or the JVM default when the
        // configuration or its locales is null.
        val currentLocale = (AppUtils.getApp() as AppConfig).configuration?.locales?.get(0) ?: Locale.getDefault()
        val selectedLists = state.selectedList
        val favoritesConfig = layoutData.favoritesEditing

        // A ListException from filtering counts as no results, so the empty page is shown instead
        // of failing the reduction.
        val filteredItems = try {
            // With MyFavorites selected, only items whose itemId is in the favorites set stay.
            val currentlyFilteredItems = if (selectedLists.contains(SelectedList.MyFavorites)) {
                allItems.filter { item -> favoriteItems.contains(item.itemId) }
            } else {
                allItems
            }
            filterItems(currentlyFilteredItems, state, configInterests, myInterests)
        } catch (e: ListException) {
            emptyList()
        }

        val content: ListViewState = if (filteredItems.isEmpty()) {
            val noInterests = myInterests.isEmpty()
            val integratedInterests = layoutData.integratedInterests
            val favoritesSelected = selectedLists.contains(SelectedList.MyFavorites)
            val interestsSelected = selectedLists.contains(SelectedList.MyInterests)

            var selectedPage: EmptyPage? = null
            // Page choice: favorites with interests selected but none chosen gives the
            // integrated-interests page; favorites otherwise gives favoriteConfig's page;
            // interests alone gives the integrated page; a null page falls back to
            // layoutData.emptyPage.
            if (favoritesSelected) {
                if (interestsSelected && noInterests) {
                    selectedPage = integratedInterests?.emptyPage
                } else {
                    selectedPage = layoutData.favoriteConfig?.emptyPage
                }
            } else if (interestsSelected && integratedInterests != null) {
                selectedPage = integratedInterests.emptyPage
            }
            val page = selectedPage ?: layoutData.emptyPage

            ListViewState.ListScreenState(
                page.title,
                page.subtitle,
                page.imageName,
                page.widgetCollection,
                layoutData.analytics.screenName
            )
        } else {
            val columnCount = layoutData.layoutType.columns

            // A favorite item gets the remove icon and a remove action; any other item gets the
            // add icon and an add action.
            val items = filteredItems.map { item ->
                val title = localizationService.localizeOrKey(item.name)
                val itemId = item.itemId
                val isFavorite = favoriteItems.contains(itemId)
                val favoritesIcon = if (isFavorite) {
                    favoritesConfig?.remove
                } else {
                    favoritesConfig?.add
                }
                val clickAction: ListEvent = if (isFavorite) {
                    TappedRemoveFromMyFavorites(itemId, title)
                } else {
                    TappedAddToMyFavorites(itemId, title)
                }
                val subtitle = item.subtitle?.let { localizationService.localizeOrKey(it) }
                val iconDescription = favoritesIcon?.accessibilityLabel?.let { localizationService.localizeOrKey(it) }

                ListItemModel.ListItem(
                    item.itemId,
                    title,
                    subtitle,
                    item.photo,
                    favoritesIcon?.icon,
                    iconDescription,
                    item.order,
                    clickAction
                )
            }

            // Items are ordered by their Int order, with null orders last, and
            // LocaleTitleComparator applies the current locale.
            val titleComparator = OrderComparator(nullsLast(naturalOrder<Int>()))
            val sortedItems = items
                .sortedWith(LocaleTitleComparator(titleComparator, currentLocale))
                .toMutableList<ListItemModel>()

            // Widgets are inserted at the start of their row, shifted by the widgets already inserted
            var authorizedWidgetCount = 0
            // Widgets are inserted in the order authorizedWidgets lists them, so lower row indexes
            // need to come first for the offsets to hold.
            for (authorizedWidget in state.authorizedWidgets) {
                for (widget in authorizedWidget.widgets) {
                    // Example with 2 columns: a widget for row 0 goes to 0; two widgets for row 3
                    // go to 3*2+1=7 and 3*2+2=8; any index past the end is clamped to the list
                    // size.
                    val index = min(authorizedWidget.index * columnCount + authorizedWidgetCount, sortedItems.size)

                    sortedItems.add(index, ListItemModel.WidgetItem(index, widget))

                    authorizedWidgetCount++
                }
            }

            // The result is copied into a new ArrayList, separate from the mutable working list.
            ListViewState.ListLayoutState(ArrayList(sortedItems))
        }

        return state.copy(content = content)
    }

    companion object
}
