/*
 * Turns a widget's JSON configuration into tappable image-collection items that list activities.
 * parse decodes the JSON into Params using a Json instance taken from the current config, and logs
 * and rethrows any decoding error. convert takes those Params, queries the repository once, and
 * can keep only favorites, shuffle and cap the list. It then maps each activity to an item whose
 * tap link is built from the routeLink template and the activity id. The companion key identifies
 * this provider.
 */
package com.allevan.leapmobile.event.activity.contentprovider

import app.activity.ActivityRepository
import container.api.ArgsBundle
import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.widgets.contentprovider.ContentProviderKey
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import app.serialization.ComponentSerializable
import deeplink.DeepLinkResolver
import config.AppConfig as DefaultAppConfig
import contentprovider.parameterized.ParameterizedDecoder
import logging.error
import favorites.manager.FavoritesManager
import injection.currentScope as currentConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import bridge.CoroutineBridge.unwrap

public class ActivitiesContentProvider(
    private val repository: ActivityRepository,
    private val uriBuilder: DeepLinkResolver,
    private val favorites: FavoritesManager<Long>,
) : ParameterizedDecoder<ActivitiesContentProvider.Params> {
    /**
     * The JSON field onTap is read into routeLink, which has no default, so decoding throws
     * SerializationException when onTap is absent.
     */
    @Serializable
    public data class Params(
        val predicate: FilteringPredicate? = null,
        @SerialName("onTap") val routeLink: String,
        val randomize: Boolean = false,
        val limit: Int? = null,
        val favorites: Boolean = false,
    ) : ComponentSerializable<Params> {
        override fun serializer(): KSerializer<Params> = Companion.serializer()
    }

    override fun parse(encodedParams: JsonElement): Params {
        val json = unwrap((currentConfig() as DefaultAppConfig).resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(Params.serializer(), encodedParams)
        } catch (e: SerializationException) {
            (currentConfig() as DefaultAppConfig).logger.error(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrowing after logging means callers still see the decoding failure.
            throw e
        }
    }

    override fun convert(component: ComponentSerializable<Params>): ArrayList<ImageCollectionWidgetParameters.Item> {
        val decoded = component as Params
        val query = decoded.predicate?.query()
        val onTapLink = decoded.routeLink
        val getFavorites = decoded.favorites

        // runBlocking blocks the calling thread until the flow emits its first list; a null
        // predicate sends a null query string and empty args.
        var list = runBlocking { repository.activitiesForQuery(query?.queryString, query?.args.orEmpty()).first() }

        // The steps run in order: favorites filter, then shuffle, then limit, so a limit keeps a
        // random subset of favorites rather than the first rows.
        if (getFavorites) { list = list.filter { favorites.isFavorite(it.itemId) } }
        if (decoded.randomize) { list = list.toMutableList().apply { shuffle() } }
        // Negative limits become zero, so -3 yields an empty list, while a limit of 5 over 3 items
        // keeps all 3.
        decoded.limit?.let { list = list.take(if (it < 0) 0 else it) }

        val items = list.map { activity ->
            val activityId = activity.itemId.toString()
            // The activity id goes into the link template under the key activityId.
            val uri = uriBuilder.buildUri(onTapLink, mapOf("activityId" to activityId))
            // An activity with no photos gets an empty image name, and its name serves as label,
            // accessibility name and analytics name.
            ImageCollectionWidgetParameters.Item(
                imageName = activity.photos.firstOrNull() ?: "",
                label = activity.name,
                accessibilityName = activity.name,
                onTap = ImageCollectionWidgetParameters.Item.OnTap(
                    routeLink = uri.toString(),
                    analytics = ItemNameAnalytics(activity.name),
                )
            )
        }

        return ArrayList(items)
    }

    public companion object {
        /**
         * JvmField exposes key to Java as a static field with no getter.
         */
        @JvmField
        public val key: ContentProviderKey = ContentProviderKey("Event.Activities")
    }
}
