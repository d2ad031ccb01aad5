/*
 * Turns the event's performers into search entries. parse decodes a component's JSON params into
 * Params with the container's Json, logging and rethrowing any decoding failure. toSearchResults
 * then asks the performer source for the performers that match the params' predicate, waits for
 * the first list it emits, and builds one entry per performer. Each entry holds the texts that are
 * searched, chosen by the params' fields, and a title/subtitle view whose route link is the onTap
 * link filled with the performer's itemId.
 */
package com.allevan.leapmobile.event.searchProvider

import android.text.Html
import app.performers2.PerformerSource
import app.resolution.unwrapInstance
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderKey
import container.api.ArgsBundle
import deeplink.DeepLinkResolver
import di.container
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localizer
import localization.lookupOrDefault
import localization.lookupOrNull
import logging.logError
import search.provider.ParameterizedSearchProvider

/**
 * The event's performers as search entries ("Event.Performers"): those the params' predicate
 * selects, each searched on the params' fields and opening the params' route with its performerId.
 */
class PerformersSearchProvider(
    val dataSource: PerformerSource,
    private val localizer: Localizer,
    private val linkBuilder: DeepLinkResolver,
) : ParameterizedSearchProvider<PerformersSearchProvider.Params> {

    companion object {
        val PROVIDER_KEY = SearchProviderKey("Event.Performers")
    }

    /** Omitted fields default to name and subtitle; routeLink is read from the JSON key onTap. */
    @Serializable
    data class Params(
        val predicate: FilteringPredicate? = null,
        val fields: List<String> = listOf("name", "subtitle"),
        @SerialName("onTap") val routeLink: String,
    ) : ComponentSerializable<Params> {
        /**
         * Returns the plugin-generated serializer of Params, the same one parse decodes with.
         */
        override fun serializer(): KSerializer<Params> = Companion.serializer()
    }

    override fun parse(parameters: JsonElement): Params {
        // The Json instance is resolved from the container on every parse rather than held in a
        // field, and is cast after passing through unwrapInstance.
        val json = unwrapInstance(container().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(Params.serializer(), parameters)
        } catch (e: SerializationException) {
            // The failure is logged with the Params class and the decoder's message, then the same
            // exception is rethrown so the caller still sees it; for example, params without an
            // onTap key fail here because routeLink has no default.
            container().logger.logError("JsonElement decoding of ${Params::class.java} went wrong: ${e.message}")
            throw e
        }
    }

    override fun toSearchResults(parsedParameters: Params, screenName: String): ArrayList<SearchEntry> {
        // With no predicate, filterPerformers receives a null query string and an empty argument
        // list.
        val query = parsedParameters.predicate?.query()
        val fields = parsedParameters.fields
        // runBlocking holds the calling thread until the source's flow emits its first list, and
        // only that first list becomes search entries.
        return runBlocking { dataSource.filterPerformers(query?.queryString, query?.args.orEmpty()).first() }.mapTo(ArrayList()) { performer ->
            val deepLink = linkBuilder.buildUri(parsedParameters.routeLink, mapOf("performerId" to performer.itemId))
            // Values in the order name, subtitle, tags, description, whatever the order of fields.
            val values = ArrayList<String>()
            // With the default fields, values is the localized name and subtitle, or only the name
            // when the subtitle lookup returns null.
            if ("name" in fields) values.add(localizer.lookupOrDefault(performer.name))
            if ("subtitle" in fields) localizer.lookupOrNull(performer.subtitle)?.let { values.add(it) }
            // Tags that localize to null are dropped, and the rest are appended in tag order.
            if ("tags" in fields) performer.tags.mapNotNullTo(values) { localizer.localize(it) }
            if ("description" in fields) performer.description?.let {
                // The description is looked up, parsed as HTML in legacy mode and flattened to
                // plain text, so markup is not part of what is searched.
                values.add(Html.fromHtml(localizer.lookupOrDefault(it), Html.FROM_HTML_MODE_LEGACY).toString())
            }
            // The shown title and subtitle do not depend on fields, so an entry searched only on
            // its tags still shows the performer's name.
            SearchEntry(
                values,
                SearchEntry.ViewData.TitleSubtitle(
                    localizer.lookupOrDefault(performer.name),
                    localizer.lookupOrNull(performer.subtitle),
                    image = performer.photos.firstOrNull(),
                    routeLink = deepLink.toString(),
                ),
            )
        }
    }
}
