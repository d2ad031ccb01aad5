/*
 * Turns JSON widget parameters into image-collection items that list performers. parse decodes a
 * JsonElement into Params, using a Json instance resolved from the app container. convert then
 * queries the performer source with the optional predicate and keeps only favorites if asked. It
 * then shuffles and truncates the list, and maps each performer to an item whose tap opens a deep
 * link built from the routeLink template.
 */
package com.allevan.leapmobile.event.performers.contentprovider

import injection.container as app
import app.resolution.resolve
import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.event.performers.Performer
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.widgets.contentprovider.ContentProviderKey
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import app.serialization.ComponentSerializable
import deeplink.DeepLinkResolver
import favorites.manager.FavoritesManager
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import contentprovider.parameterized.ParameterizedDecoder
import app.performers2.PerformerSource

/**
 * Content Provider retrieving the list of performers from the repository and converting them to individual widget items.
 */
internal class PerformersContentProvider(
    private val repository: PerformerSource,
    private val uriBuilder: DeepLinkResolver,
    private val favorites: FavoritesManager<String>
) : ParameterizedDecoder<PerformersContentProvider.Params> {

    companion object {

        val performersKey = ContentProviderKey("Event.Performers")
    }

    /**
     * routeLink is read from the JSON field onTap and is the only field without a default, so JSON
     * lacking onTap fails to decode.
     */
    @Serializable
    data class Params(
        val predicate: FilteringPredicate? = null,
        @SerialName("onTap")
        val routeLink: String,
        val randomize: Boolean = false,
        val limit: Int? = null,
        val favorites: Boolean = false
    ) : ComponentSerializable<Params> {

        override fun serializer() = Companion.serializer()
    }

    override fun parse(encodedParams: JsonElement): Params {
        val json: Json = app().resolve()
        return try {
            json.decodeFromJsonElement(Params.serializer(), encodedParams)
        } catch (exception: SerializationException) {
            app().logger.logError("JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${exception.message}")
            // The exception is rethrown after logging, so callers still see the decoding failure.
            throw exception
        }
    }

    override fun convert(input: ComponentSerializable<Params>): ArrayList<ImageCollectionWidgetParameters.Item> {
        // A ClassCastException is thrown here if the input is not a Params instance.
        input as Params

        // With no predicate, the repository receives a null query string and an empty argument
        // list.
        val predicate = input.predicate?.query()

        // Blocks the calling thread until the performer flow emits its first list, so convert
        // returns synchronously.
        val filteredPerformers = runBlocking(EmptyCoroutineContext) {
            repository.filterPerformers(predicate?.queryString, predicate?.args.orEmpty()).first()
        }

        // Each performer is checked against the favorites manager by its itemId.
        val performers =  if (input.favorites) { filteredPerformers.filter {
            favorites.isFavorite(it.itemId)
        } } else {
            filteredPerformers
        }

        // Shuffling happens before the limit, so randomize combined with limit yields a random
        // subset rather than the first N in order.
        return performers
            .applyingOrder(input.randomize)
            .applyingLimit(input.limit)
            .mapItems(input.routeLink)
            .let(::ArrayList)
    }

    private fun List<Performer>.applyingOrder(shuffled: Boolean): List<Performer> {
        return if (shuffled) shuffled() else this
    }

    private fun List<Performer>.applyingLimit(limit: Int?): List<Performer> {
        // A negative limit is clamped to zero; for example, limit -3 gives an empty list, and
        // limit 5 on 3 performers keeps all 3.
        return if (limit == null) this else take(if (limit < 0) 0 else limit)
    }

    private fun List<Performer>.mapItems(routeLink: String): List<ImageCollectionWidgetParameters.Item> {
        return map { performerItem ->
            val performerId = "\"${performerItem.itemId}\""
            // The performer id is wrapped in double quotes before it is passed as the performerId
            // parameter of the route template.
            val uri = uriBuilder.buildUri(routeLink, mapOf("performerId" to performerId))

            // A performer without photos gets an empty image name, and its name serves as both the
            // label and the accessibility name.
            ImageCollectionWidgetParameters.Item(
                imageName = performerItem.photos.firstOrNull().orEmpty(),
                label = performerItem.name,
                accessibilityName = performerItem.name,
                onTap = ImageCollectionWidgetParameters.Item.OnTap(
                    routeLink = uri.toString(),
                    analytics = ItemNameAnalytics(performerItem.name)
                )
            )
        }
    }
}
