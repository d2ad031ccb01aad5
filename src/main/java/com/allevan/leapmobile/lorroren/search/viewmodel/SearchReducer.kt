package com.allevan.leapmobile.lorroren.search.viewmodel

import search.actions.FavoriteItemTapped
import search.actions.ItemTapped
import search.actions.QueryChanged
import com.allevan.leapmobile.lorroren.search.logic.FavoriteViewData
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderInfo
import config.AppConfig
import app.flows.Binding
import flows.Transition
import fuzzy.FuzzyMatcher
import fuzzy.TextProcessor
import fuzzymodel.ScoredMatch
import instances.InstanceUtils
import logging.LogUtils
import app.util.Logger2
import merging.CombinedFlow
import app.navigation3.RouteController
import parameters.ParameterList
import search.provider.SearchProvider
import app.serialization.SerializationUtils
import app.list.state.FlowAdapter
import core.AppUtils
import java.util.Collections

class SearchReducer(
    private val providers: List<SearchProviderInfo>,
    private val linkOpener: RouteController,
    private val logger: Logger2,
) : Binding<SearchState, SearchAction> {

    /**
     * Keyed by providerInfo.key.name and filled only during the first ScreenLoaded.
     */
    private val providersByKey = mutableMapOf<String, SearchProvider>()
    private var started: Boolean = false

    override fun reduce(state: SearchState, action: SearchAction): Transition {
        val entries = state.entries
        val query = state.query

        return when (action) {
            is SearchAction.ScreenLoaded -> {
                // A later ScreenLoaded only swaps the layout. Providers, entries and screenName
                // from the first load are kept.
                if (started) {
                    return SerializationUtils.withNoAction(state.copy(layout = action.layout))
                }
                started = true
                val screenName = action.screenName
                // A provider that fails to resolve or search is logged and adds no entries, and
                // the other providers still run. If search throws, the provider stays registered.
                val entries = providers.flatMap { providerInfo ->
                    try {
                        val config = AppUtils.getApp() as AppConfig
                        val provider = InstanceUtils.unwrap(
                            config.getInstance(SearchProvider::class, providerInfo.key, ParameterList())
                        ) as SearchProvider
                        providersByKey[providerInfo.key.name] = provider
                        provider.search(screenName, providerInfo.params)
                    } catch (throwable: Throwable) {
                        LogUtils.log(logger, "Error while resolving provider and entries", throwable, 2)
                        emptyList()
                    }
                }

                // Favorite IDs are merged across providers. A provider with no default pager adds
                // none.
                val favoriteIds = providersByKey.values.flatMap { it.getDefaultPager()?.getFavorites().orEmpty() }.toSet()

                val newState = state.copy(
                    layout = action.layout,
                    entries = entries,
                    content = buildContent(entries, query, favoriteIds),
                    favoriteIds = favoriteIds,
                    screenName = screenName,
                )

                val favoritesFlows = providersByKey.values.mapNotNull { it.getDefaultPager()?.getFavoritesFlow() }
                // With no favorites flows there is nothing to subscribe to, so no follow-up work
                // is returned.
                if (favoritesFlows.isEmpty()) {
                    SerializationUtils.withNoAction(newState)
                } else {
                    val favoritesFlow = CombinedFlow(favoritesFlows.toTypedArray(), 1)
                    io.sentry.config.b_2.Q(newState, FlowAdapter(favoritesFlow, 1))
                }
            }

            is QueryChanged -> {
                val newState = action
                SerializationUtils.withNoAction(state.copy(query = newState.query, content = buildContent(entries, newState.query, state.favoriteIds)))
            }

            is ItemTapped -> {
                // Before ScreenLoaded, or after a restore, layout is null and the tap is ignored.
                state.layout?.let { linkOpener.openRoute(action.routeLink, it) }
                SerializationUtils.withNoAction(state)
            }

            is FavoriteItemTapped -> {
                // Does nothing when no provider is registered under the item's title.
                providersByKey[action.item.title]?.onItemSelected(action.item)
                SerializationUtils.withNoAction(state)
            }

            is SearchAction.FavoriteIdsUpdated -> {
                val otherState = action
                // Stores the IDs as well, so later query changes keep the same favorite flags.
                SerializationUtils.withNoAction(state.copy(content = buildContent(entries, query, otherState.ids), favoriteIds = otherState.ids))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private companion object {

        /**
         * Matches scoring below this are dropped. For example, 59 is discarded and 60 is kept.
         */
        private const val MIN_MATCH_QUALITY_SCORE = 60

        private fun buildContent(entries: List<SearchEntry>, filter: String, favoriteIds: Set<Any?>): ContentState2 {
            val trimmedFilter = filter.trim()
            // An empty or whitespace-only query shows every entry, ordered by sortingValue.
            val viewsList: Iterable<SearchEntry.ViewData> = if (trimmedFilter.isBlank()) {
                entries.map { it.viewData }.sortedWith(compareBy { it.sortingValue })
            } else {
                // An entry ranks by its best match. Match scores of 45 and 72 rank it at 72;
                // scores of 45 and 58 drop it.
                val scoredViews = entries.mapNotNull { provider ->
                    val matcher = FuzzyMatcher(3)
                    val scoredMatches = ArrayList<ScoredMatch>()
                    provider.matches.forEachIndexed { index, match ->
                        val score = matcher.score(trimmedFilter, match, matcher.processor as TextProcessor)
                        if (score >= MIN_MATCH_QUALITY_SCORE) {
                            val scoredMatch = ScoredMatch()
                            scoredMatch.text = match
                            scoredMatch.score = score
                            scoredMatch.index = index
                            scoredMatches.add(scoredMatch)
                        }
                    }
                    // Sorts descending by ScoredMatch's natural order; the first element's score
                    // becomes the entry's score.
                    Collections.sort(scoredMatches, Collections.reverseOrder())
                    scoredMatches.firstOrNull()?.score?.let { score ->
                        provider to score
                    }
                }
                    .sortedWith(
                        compareByDescending<Pair<SearchEntry, Int>> {
                            // Equal scores fall back to ascending sortingValue.
                            it.second
                        }.thenBy {
                            it.first.viewData.sortingValue
                        }
                    )

                scoredViews.map { it.first.viewData }
            }

            // Apply the current favorite state to favoritable items
            val viewsListWithFavorites = viewsList
                .map { viewData ->
                    (viewData as? FavoriteViewData)?.let { favoriteViewData ->
                        favoriteViewData.copy(
                            isFavorite = favoriteIds.contains(favoriteViewData.itemId)
                        )
                    } ?: viewData
                }

            return if (viewsListWithFavorites.isEmpty()) {
                ContentState2.Empty
            } else {
                ContentState2.Results(ArrayList(viewsListWithFavorites))
            }
        }
    }
}
