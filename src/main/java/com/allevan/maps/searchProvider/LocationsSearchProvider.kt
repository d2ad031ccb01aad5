/*
 * Turns stored map locations into search entries for the search provider keyed "Maps.Locations".
 * parse decodes the raw JSON parameters into Params using a Json instance resolved from the
 * dependency container. toSearchResults then uses those Params in three steps: it computes an
 * optional filter, loads the matching locations, and maps each location to a SearchEntry. Each
 * entry's search terms come from the requested fields, and its tap target is the onTap route with
 * a quoted locationId query parameter added.
 */
package com.allevan.maps.searchProvider

import android.net.Uri
import android.text.Html
import app.di.dependencies
import container.api.ArgsBundle
import bridge.CoroutineBridge.unwrap
import localization.Localizer
import localization.lookupOrDefault
import logging.logError
import java.util.function.Predicate
import app.maps.LocationSource
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderKey
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.serialization.ComponentSerializable as ProviderParams
import search.provider.ParameterizedSearchProvider

class LocationsSearchProvider(private val locationRepository: LocationSource,
                              private val translator: Localizer) :
    ParameterizedSearchProvider<LocationsSearchProvider.Params> {
    companion object {
        /**
         * One key per class, shared by every instance, rather than one per provider object.
         */
        val key = SearchProviderKey("Maps.Locations")
    }

    override fun parse(encodedParams: JsonElement): Params {
        // The Json instance is resolved again on each call. The cast throws ClassCastException if
        // the container returns some other type.
        val json = unwrap(dependencies().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(Params.serializer(), encodedParams)
        } catch (e: SerializationException) {
            dependencies().logger.logError(
                "JsonElement decoding of ${Params::class.java} went wrong: ${e.message}"
            )
            // The error is logged and then rethrown, so callers still get the
            // SerializationException. A JSON object without the required onTap key also ends up
            // here.
            throw e
        }
    }

    override fun toSearchResults(
        parameters: Params,
        screenName: String,
    ): ArrayList<SearchEntry> {
        // With no predicate in Params, null is passed on as the filter instead of an adapted
        // Predicate.
        val predicate = parameters.predicate?.compute()
        val baseUri = Uri.parse(parameters.routeLink)
        return runBlocking {
            // Blocks the calling thread until the repository returns. The FilteringPredicate is
            // adapted to java.util.function.Predicate through its test method.
            locationRepository.filterLocations(predicate?.let { Predicate(it::test) }, false)
        }.mapTo(ArrayList()) { location ->
            val onTap =
                baseUri.buildUpon()
                    .appendQueryParameter(
                        "locationId",
                        "\"${location.id}\""
                    ).build().toString()
            // Terms are added in this fixed order, whatever the order of fields. Unknown field
            // names are ignored (a location has no subtitle or address), and untranslated tags are skipped.
            val searchTermList = mutableListOf<String>()
            val fields = parameters.fields
            if (fields.contains("name")) {
                // Name and description go through lookupOrDefault. Tags use localize instead, so a
                // tag is dropped when that call returns null.
                searchTermList.add(translator.lookupOrDefault(location.title))
            }
            if (fields.contains("tags")) {
                location.tags.forEach { tag ->
                    translator.localize(tag)?.let { searchTermList.add(it) }
                }
            }
            if (fields.contains("description")) {
                // A null description adds no term. Otherwise the translated text is passed through
                // Html.fromHtml so markup is not searched: "<b>Open</b> daily" becomes "Open
                // daily".
                location.description?.let { description ->
                    val cleanedDescription = Html.fromHtml(translator.lookupOrDefault(description), Html.FROM_HTML_MODE_LEGACY).toString()
                    searchTermList.add(cleanedDescription)
                }
            }
            // The displayed title does not depend on fields; the banner is the image, if any.
            val search = SearchEntry(
                searchTermList,
                SearchEntry.ViewData.TitleSubtitle(
                    translator.lookupOrDefault(location.title),
                    null,
                    location.banner,
                    onTap,
                )
            )
            // One entry per location, kept in the order the repository returned them.
            search
        }
    }

    /**
     * When fields is omitted, only the name is searched. The JSON key is onTap, and it
     * has no default.
     */
    @Serializable
    data class Params(
        val predicate: FilteringPredicate? = null,
        val fields: List<String> = listOf("name", "subtitle"),
        @SerialName("onTap") val routeLink: String,
    ) : ProviderParams<Params> {
        /**
         * Returns the generated serializer, so code holding a ProviderParams can encode it without
         * knowing the concrete type.
         */
        override fun serializer(): KSerializer<Params> = Params.serializer()
    }
}
