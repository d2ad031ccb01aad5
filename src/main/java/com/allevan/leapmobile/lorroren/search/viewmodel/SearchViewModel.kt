package com.allevan.leapmobile.lorroren.search.viewmodel

import androidx.lifecycle.ViewModel
import search.actions.FavoriteItemTapped
import search.actions.ItemTapped
import search.actions.QueryChanged
import search.actions.SearchQueryFlow
import com.allevan.leapmobile.lorroren.search.logic.FavoriteViewData
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import conditionchecker.ConditionChecker
import app.lambdas.IKViewBuilder
import evtelix.store.MutableStateFlowStore
import kotlinx.coroutines.flow.Flow

class SearchViewModel(
    val repository: ConditionChecker,
    val tracker: IKViewBuilder,
    val dependencies: MutableStateFlowStore,
) : ViewModel() {

    /**
     * Built from the store's state at construction, so it follows this store: the content the
     * screen shows (loading, results, or empty).
     */
    @Suppress("UNCHECKED_CAST")
    internal val reducer = SearchQueryFlow(dependencies.state as Flow<SearchState>)

    /** The store the screen sends its actions to (ScreenLoaded on each resume). */
    val eventDispatcher: MutableStateFlowStore get() = dependencies

    fun search(query: String) = dependencies.dispatch(QueryChanged(query))

    fun onItemClick(item: SearchEntry.ViewData) = dependencies.dispatch(ItemTapped(item.routeLink))

    fun onFavoriteClick(item: FavoriteViewData) = dependencies.dispatch(FavoriteItemTapped(item))
}
