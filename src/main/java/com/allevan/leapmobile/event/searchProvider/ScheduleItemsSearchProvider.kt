/*
 * Turns schedule items from the repository into search entries and records favorite changes when
 * an entry is selected. `Params` is decoded from JSON by `parse` and sets four things: the tag
 * predicate that filters items, which text fields become searchable matches, the route used for
 * each deep link, and optional favorite icons. `toSearchResults` takes one snapshot of the item
 * flow, filters it and maps each item to a favoritable card. `onItemSelected` writes a card's
 * favorite state into the same `FavoritesManager` that `getDefaultPager` returns.
 */
package com.allevan.leapmobile.event.searchProvider

import analytics.AddToFavoritesAnalyticsEvent
import analytics.AnalyticsEvents
import analytics.RemoveFromFavoritesAnalyticsEvent
import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.favorites.localize
import com.allevan.leapmobile.lorroren.favorites.toFavoriteIcons
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.search.logic.FavoriteViewData
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderKey
import app.serialization.ComponentSerializable
import app.event.schedule.ScheduleRepository
import deeplink.DeepLinkResolver
import di.container
import kotlinx.coroutines.flow.first
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import labels.dateLabel
import labels.timeLabel
import localization.Localizer
import logging.logError
import search.provider.ParameterizedSearchProvider
import localization.lookupOrDefault as asLocalized
import localization.lookupOrNull as asLocalizedOrNull

class ScheduleItemsSearchProvider(
    internal val dataSource: ScheduleRepository,
    private val stringResolver: Localizer,
    private val deepLinkBuilder: DeepLinkResolver,
    private val favoritesStore: FavoritesManager<Long>,
) : ParameterizedSearchProvider<ScheduleItemsSearchProvider.Params> {

    /**
     * `routeLink` is read from the JSON key "onTap" and has no default, so decoding fails when
     * that key is absent. `fields` falls back to name and subtitle when omitted.
     */
    @Serializable
    data class Params(
        val predicate: FilteringPredicate? = null,
        val fields: List<String> = listOf("name", "subtitle"),
        @SerialName("onTap") val routeLink: String,
        val favoritesEditing: FavoritesEditing? = null,
    ) : ComponentSerializable<Params> {

        override fun serializer(): KSerializer<Params> =
            Companion.serializer()

    }

    /**
     * The `Json` instance is resolved from the container on every call. A decoding failure is
     * logged and then rethrown, so callers still receive the `SerializationException`.
     */
    override fun parse(encodedParams: JsonElement): Params {
        // Json instance comes from the dependency container
        val json = CoroutineBridge.unwrap(
            container().resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromJsonElement(Params.serializer(), encodedParams)
        } catch (e: SerializationException) {
            container().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun toSearchResults(
        params: Params,
        screenName: String
    ): ArrayList<SearchEntry> {
        // The predicate is computed once per call, not once per item. A null predicate leaves this
        // null, and no filtering happens.
        val computedPredicate = params.predicate?.compute()

        val favoriteIcons = params.favoritesEditing?.let {
            toFavoriteIcons(
                it.localize(stringResolver)
            )
        }

        // `runBlocking` blocks the calling thread until the repository flow emits its first list.
        // Only that snapshot is used, so later emissions do not change these results.
        return runBlocking(EmptyCoroutineContext) {
            dataSource
                .items()
                .first()
                .mapNotNull {
                    // Comparing with `!= false` keeps an item when there is no predicate (the test
                    // yields null) or when the test returns true. Only an explicit false drops the
                    // item.
                    it.takeIf { computedPredicate?.test(it.scheduleItem.tags) != false }
                }
        }.mapTo(ArrayList()) { timedScheduleItem ->
            val scheduleItem = timedScheduleItem.scheduleItem
            val timeSlot = timedScheduleItem.timeSlot
            val stage = timedScheduleItem.stage

            val itemId = scheduleItem.itemId
            val name = scheduleItem.name
            val localizedName = stringResolver.asLocalized(name)
            // The item id is passed as the `scheduleItemId` parameter when the deep link is built
            // from the configured route.
            val deepLinkUri = deepLinkBuilder.buildUri(
                params.routeLink,
                mapOf("scheduleItemId" to itemId.toString()),
            )
            val analyticsEvent = AnalyticsEvents.ScheduleItemAnalyticsEvent(
                screenName,
                itemId,
                localizedName,
                timeSlot.startDate
            )
            // Matches are appended in a fixed order: name, subtitle, tags, description. The order
            // of `fields` does not matter, so ["description", "name"] still yields the name first.
            // Unrecognised field names are ignored.
            val text = mutableListOf<String>()
            if (params.fields.contains("name")) {
                text.add(stringResolver.asLocalized(scheduleItem.name))
            }
            if (params.fields.contains("subtitle")) {
                // A subtitle that has no localized value adds nothing to the matches.
                stringResolver.asLocalizedOrNull(scheduleItem.subtitle)?.let {
                    text.add(it)
                }
            }
            if (params.fields.contains("tags")) {
                scheduleItem.tags.mapNotNull { stringResolver.localize(it) }.forEach {
                    text.add(it)
                }
            }
            if (params.fields.contains("description")) {
                scheduleItem.description?.let {
                    // Removes every span from "<" to the next ">". For example, "<b>Keynote</b>
                    // talk" becomes "Keynote talk". The trimmed text is added even when it ends up
                    // empty.
                    Regex("<[^>]*>")
                        .replace(stringResolver.asLocalized(it), "")
                        .trim()
                        .also {
                            text.add(it)
                        }
                }
            }

            val dateLabel = dateLabel(timeSlot)
            val timeLabel = timeLabel(timeSlot, false)
            val stageName = stage?.let { stringResolver.asLocalized(it.name) }
            // Every card is built with `isFavorite` set to false. The same analytics event is
            // wrapped for both adding and removing a favorite.
            SearchEntry(
                matches = text,
                viewData = SearchEntry.ViewData.CardFavoriteable(
                    title = localizedName,
                    secondary = dateLabel,
                    subtitle = timeLabel,
                    description = stageName,
                    image = scheduleItem.photos.firstOrNull(),
                    routeLink = deepLinkUri.toString(),
                    itemId = itemId,
                    favoriteIcons = favoriteIcons,
                    isFavorite = false,
                    providerKey = KEY.name,
                    analytics = FavoriteViewData.Analytics(
                        AddToFavoritesAnalyticsEvent(analyticsEvent),
                        RemoveFromFavoritesAnalyticsEvent(analyticsEvent)
                    )
                )
            )
        }
    }

    /**
     * Returns the favorites store that `onItemSelected` writes to.
     */
    override fun getDefaultPager(): FavoritesManager<*> = favoritesStore

    /**
     * `isFavorite` is treated as the desired state: true adds the item id and false removes it.
     * Selections that are not `CardFavoriteable` are ignored.
     */
    override fun onItemSelected(item: FavoriteViewData) {
        if (item is SearchEntry.ViewData.CardFavoriteable) {
            val relatedItemId = item.itemId
            if (item.isFavorite) {
                favoritesStore.addFavorite(FavoriteItem(relatedItemId))
            } else {
                favoritesStore.removeFavorite(FavoriteItem(relatedItemId))
            }
        }
    }

    companion object {

        /**
         * The name of this key is stored as `providerKey` in every card produced above.
         */
        val KEY = SearchProviderKey("Event.ScheduleItems")
    }
}
