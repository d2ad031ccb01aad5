package com.allevan.leapmobile.lorroren.list.viewmodel

import app.serialization.ReducerResults

import app.dispatch.IndexedMapper

import app.util.Logger2

import app.flows.Binding
import app.flows.BindingResult

import interests.InterestsConfigurationSerializer

import com.allevan.leapmobile.lorroren.empty.EmptyPage
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.lansano.otpublishers.headless.UI.TVUI.adapter.v_2

import orders.actions.ResultProvider

import actions.BooleanSerializer
import actions.LinkedHashMapSerializer
import actions.StringSerializer

import io.sentry.android.core.k1_2

import kt.ListRepository

import kz.ConditionalWidgetFlow

import app.list.state.FavoriteIdsFlow
import app.list.state.FavoritesChanged
import app.list.state.FiltersChanged
import app.list.state.FlowCollectorSwitch
import app.list.state.ListException
import app.list.state.ListItemModel
import app.list.state.ListType
import app.list.state.ListViewState
import app.list.state.LocaleTitleComparator
import app.list.state.MyInterestsChanged
import app.list.state.OrderComparator
import app.list.state.TappedAddToMyFavorites
import app.list.state.TappedListItem
import app.list.state.TappedMyFavorites
import app.list.state.TappedMyInterests
import app.list.state.TappedRemoveFromMyFavorites
import app.list.state.filterItems

import oc0.ValueFlow

import app.consent.localize
import app.consent.userPreferences

import favorites.manager.FavoritesManager

import localization.Localizer

import core.AppUtils

import app.storage3.UrlPlaceholderResolver

import config.AppConfig

import app.widgets.indexed.CombinedCellsFlow
import app.widgets.indexed.CombinedWidgetsFlow
import app.widgets.indexed.MappedCellsFlow
import app.widgets.indexed.WidgetCellFlow

import app.widget3.WidgetProvider

import conditionchecker.ConditionChecker

import kotlin.coroutines.CoroutineContext
import app.navigation3.RouteController

import kotlin.math.min

/**
 * Reducer for the List screen.
 */
class ListViewModel2<Id>(
    val repository: ListRepository<Id>,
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

    data class UiClient(
        val resetScroll: ResultProvider
    ) {
        companion object
    }

    /**
     * Null until ScreenLoaded supplies it.
     */
    var uiClient: UiClient? = null

    /**
     * repository.getAllItems() runs only on first access; every later build reuses that result.
     */
    val unfilteredItems: List<ListRepository.Item<Id>> by lazy { repository.getAllItems() }

    override fun reduce(state: ListState, action: ListEvent): BindingResult<ListState, ListEvent> {
        val selectedLists = state.selectedList
        val layout = state.layout

        return when (action) {
            is ListEvent.ScreenLoaded -> {
                uiClient = action.uiClient

                // When a layout is already set, only the layout is swapped; the state is not
                // rebuilt and no new flows are created. The first load builds the state and wires
                // the widget, interests and favorites flows.
                val layoutState = if (layout != null) {
                    ReducerResults.next(state.copy(layout = action.fragment))
                } else {
                    val filteredItems = buildState(state.copy(layout = action.fragment))

                    val origin = action.fragment
                    val screenName = layoutData.analytics.screenName
                    val cellsMapper = IndexedMapper(5)

                    // One flow per distinct top content cell, each emitting the widgets whose conditions hold
                    val topContentWidgets: List<kotlinx.coroutines.flow.Flow<*>> = layoutData.widgetCollectionCells
                        ?.takeIf { it.isNotEmpty() }
                        ?.distinctBy { it.position }
                        ?.sortedWith(v_2(1))
                        ?.map { cell ->
                            val conditionFlows: List<kotlinx.coroutines.flow.Flow<*>> = cell.widgetCollection.widgets.map { widget ->
                                ConditionalWidgetFlow(
                                    com.lansano.otpublishers.headless.cmp.ui.a_2.h(widget, conditionChecker),
                                    widget,
                                    1
                                )
                            }

                            val widgetsFlow: kotlinx.coroutines.flow.Flow<*> = if (conditionFlows.isNotEmpty()) {
                                CombinedWidgetsFlow(conditionFlows.toList().toTypedArray(), 0)
                            } else {
                                // A cell without widgets still emits, with an empty list.
                                ValueFlow(emptyList<Any>(), 0)
                            }

                            WidgetCellFlow(widgetsFlow, widgetResolver, screenName, origin, conditionChecker, logger, cell)
                        }
                        ?: listOf(ValueFlow(null, 0))

                    val authorizedTopContent = MappedCellsFlow(
                        CombinedCellsFlow(topContentWidgets.toList().toTypedArray()),
                        cellsMapper
                    )

                    val myInterests = FlowCollectorSwitch(userPreferences(settings.source).myInterests().flow, 0)

                    val myFavorites = FavoriteIdsFlow(favorites.observeFavoriteIds())

                    io.sentry.config.b_2.Q(filteredItems, authorizedTopContent, myInterests, myFavorites)
                }

                // Runs on both branches so the condition metadata matches the current MyInterests
                // selection after every load.
                syncMyInterests(layoutState.state.selectedList.contains(ListType.MyInterests))

                layoutState
            }

            is TappedMyFavorites -> {
                ReducerResults.next(
                    state.copy(
                        selectedList = when {
                            action.selected -> selectedLists + ListType.MyFavorites
                            else -> selectedLists - ListType.MyFavorites
                        }
                    )
                )
            }

            is TappedMyInterests -> {
                val updatedLists = when {
                    action.selected -> selectedLists + ListType.MyInterests
                    else -> selectedLists - ListType.MyInterests
                }

                // The condition metadata is updated before the new selection is returned.
                syncMyInterests(action.selected)

                ReducerResults.next(
                    state.copy(
                        selectedList = updatedLists
                    )
                )
            }

            is TappedAddToMyFavorites -> {
                // The state is returned unchanged; the list is rebuilt only when FavoritesChanged
                // arrives.
                favorites.add(io.sentry.android.replay.util.a_2(action.listItemId))
                ReducerResults.next(state)
            }

            is TappedRemoveFromMyFavorites -> {
                favorites.remove(io.sentry.android.replay.util.a_2(action.listItemId))
                ReducerResults.next(state)
            }

            is TappedListItem -> {
                if (layout != null) {
                    val listItemId = action.listItemId
                    // String ids are passed wrapped in double quotes, so abc becomes "abc", while
                    // other ids such as 42 go through bare.
                    val itemId = if (listItemId is String) {
                        "\"$listItemId\""
                    } else {
                        listItemId.toString()
                    }
                    tracker.open(
                        layoutData.itemRoute,
                        layout,
                        mapOf(layoutData.itemIdParameter to itemId)
                    )
                }

                ReducerResults.next(state)
            }

            is FavoritesChanged -> {
                // Favorite changes rebuild the list only when favorites editing is configured;
                // otherwise the state is kept as is.
                if (layoutData.favoritesEditing != null) {
                    ReducerResults.nextWithEffects(buildState(state), ListEvent.ContentUpdated)
                } else {
                    ReducerResults.next(state)
                }
            }

            is MyInterestsChanged -> {
                val integratedInterests = layoutData.integratedInterests
                // Rebuilds only when integrated interests are configured and MyInterests is
                // selected.
                if (integratedInterests != null && selectedLists.contains(ListType.MyInterests)) {
                    ReducerResults.nextWithEffects(buildState(state), ListEvent.ContentUpdated)
                } else {
                    ReducerResults.next(state)
                }
            }

            is FiltersChanged -> {
                val newState = buildState(state.copy(filters = action.filters))
                // Scroll is reset after the rebuild; before ScreenLoaded sets uiClient this does
                // nothing.
                uiClient?.resetScroll?.invoke()
                ReducerResults.nextWithEffects(newState, ListEvent.ContentUpdated)
            }

            is ListEvent.WidgetsChanged -> {
                ReducerResults.nextWithEffects(
                    buildState(state.copy(authorizedWidgets = action.widgets)),
                    ListEvent.ContentUpdated
                )
            }

            else -> ReducerResults.next(state)
        }
    }

    fun syncMyInterests(selected: Boolean) {
        val metadata = conditionChecker.metadata
        // The metadata value is replaced wholesale with a one-key object, e.g. {"myInterests":
        // true}.
        val params = mapOf("myInterests" to selected)
        val element = json.encodeToJsonElement(
            LinkedHashMapSerializer(StringSerializer, BooleanSerializer),
            params
        )
        metadata.value = element
    }

    fun buildState(state: ListState): ListState {
        val allItems = unfilteredItems
        val favoriteItems = favorites.getFavoriteIds()
        // Without a loaded configuration, filtering runs against an empty interests list.
        val configInterests = interestsConfigHolder.configuration.value?.interests ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        val myInterests = userPreferences(settings.source).myInterests().get() as Set<String>
        val currentLocale = (AppUtils.getApp() as AppConfig).currentLocale()
        val selectedLists = state.selectedList
        val favoritesConfig = layoutData.favoritesEditing

        // A ListException yields an empty list, which shows the empty page instead of failing.
        val filteredItems = try {
            val currentlyFilteredItems = if (selectedLists.contains(ListType.MyFavorites)) {
                allItems.filter { item -> favoriteItems.contains(item.id) }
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
            val favoritesSelected = selectedLists.contains(ListType.MyFavorites)
            val interestsSelected = selectedLists.contains(ListType.MyInterests)

            var selectedPage: EmptyPage? = null
            // With favorites selected, the interests empty page wins only when interests are also
            // selected and none are chosen; otherwise the favorites empty page is used. Interests
            // alone use the integrated interests page when it is configured.
            if (favoritesSelected) {
                if (interestsSelected && noInterests) {
                    selectedPage = integratedInterests?.emptyPage
                } else {
                    selectedPage = layoutData.favoriteConfig?.emptyPage
                }
            } else if (interestsSelected && integratedInterests != null) {
                selectedPage = integratedInterests.emptyPage
            }
            // Any case left without a page falls back to the layout's default empty page.
            val page = selectedPage ?: layoutData.emptyPage

            ListViewState.ListScreenState(
                page.title,
                page.subtitle,
                page.imageName,
                page.widgetCollection,
                layoutData.analytics.screenName
            )
        } else {
            val columnCount = layoutData.layoutType.columnCount()

            val items = filteredItems.map { item ->
                val title = localize(localizationService, item.titleKey)
                val itemId = item.id
                val isFavorite = favoriteItems.contains(itemId)
                // An item already in favorites shows the remove icon and removes on tap; any other
                // item shows the add icon and adds on tap. Without favorites editing config, both
                // icons are null.
                val favoritesIcon = if (isFavorite) {
                    favoritesConfig?.removeIcon
                } else {
                    favoritesConfig?.addIcon
                }
                val clickAction: ListEvent = if (isFavorite) {
                    TappedRemoveFromMyFavorites(itemId, title)
                } else {
                    TappedAddToMyFavorites(itemId, title)
                }
                val subtitle = item.subtitleKey?.let { localize(localizationService, it) }
                val iconDescription = favoritesIcon?.accessibilityLabel?.let { localize(localizationService, it) }

                ListItemModel.ListItem(
                    item.id,
                    title,
                    subtitle,
                    item.imageName,
                    favoritesIcon?.name,
                    iconDescription,
                    item.accentColor,
                    clickAction
                )
            }

            val titleComparator = OrderComparator(k1_2(2))
            // Items are sorted before widgets are inserted, so widget row positions count rows of
            // the sorted list.
            val sortedItems = items
                .sortedWith(LocaleTitleComparator(titleComparator, currentLocale))
                .toMutableList<ListItemModel>()

            // Widgets are inserted at the start of their row, shifted by the widgets already inserted
            var authorizedWidgetCount = 0
            for (authorizedWidget in state.authorizedWidgets) {
                for (widget in authorizedWidget.widgets) {
                    // Each widget goes at the start of its row, pushed back by one slot for every
                    // widget already inserted and clamped to the list end. With 2 columns, two
                    // widgets at row 1 land at 1*2+0=2 and 1*2+1=3, and a widget at row 10 in a
                    // 5-item list lands at 5.
                    val index = min(authorizedWidget.index * columnCount + authorizedWidgetCount, sortedItems.size)

                    sortedItems.add(index, ListItemModel.WidgetItem(index, widget))

                    authorizedWidgetCount++
                }
            }

            ListViewState.ListLayoutState(sortedItems)
        }

        return state.copy(content = content)
    }

    companion object
}
