/*
 * Turns search actions into a new SearchState plus optional follow-up action flows. On the first
 * ScreenLoaded it resolves one SearchProvider per configured key, gathers their entries and
 * favorites, builds the content, and returns a flow that feeds merged favorite changes back as
 * FavoriteIdsUpdated. Later query changes and favorite updates rebuild content from the stored
 * entries through buildContent, which fuzzy-filters, sorts and applies favorite flags.
 * providersByKey and started live on the reducer instance across calls, so favorite taps reach a
 * provider only after the first ScreenLoaded.
 */
package com.allevan.leapmobile.lorroren.search.viewmodel

import search.actions.FavoriteItemTapped
import search.actions.ItemTapped
import search.actions.QueryChanged
import com.allevan.leapmobile.lorroren.search.logic.FavoriteViewData
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderInfo
import config.AppConfig
import app.flows.Binding
import app.util.Logger2
import app.navigation3.RouteController
import search.provider.SearchProvider
import bridge.CoroutineBridge
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import logging.logError
import me.xdrop.fuzzywuzzy.FuzzySearch

class SearchReducer(
    private val providers: List<SearchProviderInfo>,
    private val linkOpener: RouteController,
    private val logger: Logger2,
) : Binding<SearchState, SearchAction> {

    /**
     * Filled only during the first ScreenLoaded and keyed by the provider key's name;
     * FavoriteItemTapped looks providers up here, so a tap arriving before that load is dropped.
     */
    private val providersByKey = mutableMapOf<String, SearchProvider>()
    /**
     * Set by the first ScreenLoaded; each later ScreenLoaded only swaps the layout.
     */
    private var started: Boolean = false

    override fun reduce(state: SearchState, action: SearchAction): Binding.Result<SearchState> {
        val entries = state.entries
        val query = state.query

        return when (action) {
            is SearchAction.ScreenLoaded -> {
                // Repeat loads keep the existing entries, favorites and screen name and take only
                // the new dialog.
                if (started) {
                    return Binding.Result(state.copy(layout = action.layout))
                }
                started = true
                val screenName = action.screenName
                // Shadows the outer entries; a provider that fails to resolve or search
                // contributes an empty list instead of aborting the whole load.
                val entries = providers.flatMap { providerInfo ->
                    try {
                        val config = AppUtils.getApp() as AppConfig
                        val provider = CoroutineBridge.unwrap(
                            config.resolveInstance(SearchProvider::class, providerInfo.key, ArgsBundle())
                        ) as SearchProvider
                        // Registered before search runs, so a provider whose search throws is
                        // still kept for favorites and taps.
                        providersByKey[providerInfo.key.name] = provider
                        provider.search(screenName, providerInfo.params)
                    } catch (throwable: Throwable) {
                        logger.logError("Error while resolving provider and entries", throwable)
                        emptyList()
                    }
                }

                // Initial favorites are the union of every provider's default pager favorites; a
                // provider with no pager adds nothing.
                val favoriteIds = providersByKey.values.flatMap { it.getDefaultPager()?.favorites.orEmpty() }.toSet()

                val newState = state.copy(
                    layout = action.layout,
                    entries = entries,
                    content = buildContent(entries, query, favoriteIds),
                    favoriteIds = favoriteIds,
                    screenName = screenName,
                )

                // Only providers whose pager exposes a favoritesFlow feed later updates; with
                // none, no follow-up flow is returned.
                val favoritesFlows = providersByKey.values.mapNotNull { it.getDefaultPager()?.favoritesFlow }
                if (favoritesFlows.isEmpty()) {
                    Binding.Result(newState)
                } else {
                    // The providers' favorites, merged, come back as FavoriteIdsUpdated.
                    val favoritesFlow = combine(favoritesFlows) { sets -> sets.flatMap { it }.toSet() }
                    // combine emits only once every flow has emitted, and each emission is the
                    // union of the latest sets.
                    Binding.Result(newState, listOf(favoritesFlow.map { SearchAction.FavoriteIdsUpdated(it) }))
                }
            }

            is QueryChanged -> {
                // Content is rebuilt from the stored entries, so a query sent before the first
                // load yields Empty.
                val newState = action
                Binding.Result(state.copy(query = newState.query, content = buildContent(entries, newState.query, state.favoriteIds)))
            }

            is ItemTapped -> {
                // Navigation happens only while a dialog is attached; without one the tap is
                // ignored and state is unchanged.
                state.layout?.let { linkOpener.navigateWithDefaultParams(action.routeLink, it) }
                Binding.Result(state)
            }

            is FavoriteItemTapped -> {
                // Does nothing when no provider is registered under the item's provider key.
                (action.item as? SearchEntry.ViewData.CardFavoriteable)?.providerKey?.let(providersByKey::get)?.onItemSelected(action.item)
                Binding.Result(state)
            }

            is SearchAction.FavoriteIdsUpdated -> {
                val otherState = action
                // Replaces favoriteIds and reapplies favorite flags to the results of the current
                // query.
                Binding.Result(state.copy(content = buildContent(entries, query, otherState.ids), favoriteIds = otherState.ids))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private companion object {

        /**
         * A match text must reach this weighted ratio; an entry whose best match scores 59 is
         * dropped.
         */
        private const val MIN_MATCH_QUALITY_SCORE = 60

        private fun buildContent(entries: List<SearchEntry>, filter: String, favoriteIds: Set<Any?>): ContentState2 {
            val trimmedFilter = filter.trim()
            // The filter is trimmed first, so a query of only spaces shows every entry ordered by
            // sortingValue.
            val viewsList: Iterable<SearchEntry.ViewData> = if (trimmedFilter.isBlank()) {
                entries.map { it.viewData }.sortedWith(compareBy { it.sortingValue })
            } else {
                // An entry is dropped when none of its matches reaches 60; matches scoring 45 and
                // 72 keep it with 72.
                val scoredViews = entries.mapNotNull { provider ->
                    // Each match text is scored by its weighted fuzzy ratio to the query (0..100).
                    val scoredMatches = provider.matches.map { match -> FuzzySearch.weightedRatio(trimmedFilter, match) }
                        .filter { score -> score >= MIN_MATCH_QUALITY_SCORE }
                    // The best score becomes the entry's score.
                    scoredMatches.maxOrNull()?.let { score ->
                        provider to score
                    }
                }
                    .sortedWith(
                        compareByDescending<Pair<SearchEntry, Int>> {
                            // Higher scores come first.
                            it.second
                        }.thenBy {
                            // Ties fall back to ascending sortingValue, so two entries both
                            // scoring 90 keep their default order.
                            it.first.viewData.sortingValue
                        }
                    )

                scoredViews.map { it.first.viewData }
            }

            // Apply the current favorite state to favoritable items
            val viewsListWithFavorites = viewsList
                .map { viewData ->
                    (viewData as? FavoriteViewData)?.let { favoriteViewData ->
                        favoriteViewData.withFavorite(favoriteIds.contains(favoriteViewData.itemId))
                    } ?: viewData
                }

            // Empty covers both having no entries and having no entry pass the threshold.
            return if (viewsListWithFavorites.isEmpty()) {
                ContentState2.Empty
            } else {
                // The list is copied into a new ArrayList because Results takes that type.
                ContentState2.Results(ArrayList(viewsListWithFavorites))
            }
        }
    }
}
