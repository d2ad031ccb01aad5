/*
 * Turns JSON parameters into a list of image-collection items, one per location. parse decodes the
 * JSON into Params, and convert runs those Params through a fixed pipeline: predicate filtering by
 * the location source, an optional favorites filter, an optional shuffle, an optional limit, and
 * finally a deep link for each location built from the route link and the location id. The
 * favorites manager and the URI builder are only read.
 */
package com.allevan.maps.contentprovider

import container.api.ArgsBundle
import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.widgets.contentprovider.ContentProviderKey
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import app.serialization.ComponentSerializable
import contentprovider.parameterized.ParameterizedDecoder
import deeplink.DeepLinkResolver
import favorites.manager.FavoritesManager
import kotlin.math.max
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.maps.LocationSource
import app.resolution.unwrapInstance
import injection.container as serviceContainer
import logging.error
import java.util.function.Predicate

class LocationsContentProvider(
    private val locationSource: LocationSource,
    private val uriBuilder: DeepLinkResolver,
    private val favoriteIds: FavoritesManager<String>
) : ParameterizedDecoder<LocationsContentProvider.Params> {

    /**
     * A decode error is logged and rethrown; routeLink, serialized as onTap, has no default, so
     * JSON without onTap fails here.
     */
    override fun parse(encodedParams: JsonElement): Params {
        // The Json instance is taken from the service container
        val json = unwrapInstance(serviceContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(Params.serializer(), encodedParams)
        } catch (e: SerializationException) {
            serviceContainer().logger.error(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * Casts the component to Params, so any other ComponentSerializable throws ClassCastException.
     * The favorites filter runs before the limit, so a limit of 3 keeps up to three favorites
     * rather than only the favorites found among the first three locations.
     */
    override fun convert(component: ComponentSerializable<Params>): ArrayList<ImageCollectionWidgetParameters.Item> {
        val params = component as Params
        // A missing predicate passes null, which keeps every location (unsorted).
        val predicate = params.predicate?.compute()?.let { Predicate(it::test) }
        var locations = locationSource.filterLocations(predicate, false)
        if (params.favorites) {
            locations = locations.filter { favoriteIds.isFavorite(it.id) }
        }
        // Shuffling happens before the limit, so repeated calls can return different random
        // subsets.
        if (params.randomize) {
            locations = locations.shuffled()
        }
        // A negative limit is clamped to zero, so a limit of -2 becomes take(0) and yields an
        // empty list; a limit larger than the list keeps every location.
        parameters@ params.limit?.also { locations = locations.take(max(0, it)) }

        // The location id is wrapped in double quotes before it goes to buildUri, so id abc is
        // passed as the quoted string "abc".
        return locations.mapTo(arrayListOf()) { location ->
            val uri = uriBuilder.buildUri(
                params.routeLink,
                mapOf("locationId" to "\"${location.id}\"")
            )
            // The banner is the image. A location with no banner gets an empty string.
            val imagePart = location.banner ?: ""

            // The title serves as the label, the accessibility name and the analytics item name.
            ImageCollectionWidgetParameters.Item(
                imageName = imagePart,
                label = location.title,
                accessibilityName = location.title,
                onTap = ImageCollectionWidgetParameters.Item.OnTap(
                    routeLink = uri.toString(),
                    analytics = ItemNameAnalytics(location.title)
                )
            )
        }
    }

    /**
     * Only routeLink is required; the other fields default to no predicate, no shuffle, no limit
     * and all locations rather than just favorites.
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
        override fun serializer(): KSerializer<Params> = Companion.serializer()
    }

    companion object {
        val key: ContentProviderKey = ContentProviderKey("Maps.Locations")
    }
}
