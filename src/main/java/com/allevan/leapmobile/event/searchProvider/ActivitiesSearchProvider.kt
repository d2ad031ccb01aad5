/*
 * Turns stored activities into search entries. The parse method decodes the parameters with a Json
 * instance resolved from the container, and it logs and rethrows decode failures. The
 * toSearchResults method then queries the repository with the optional predicate and builds a deep
 * link for each activity. It collects the localized text of the requested fields for matching and
 * pairs that text with the title, subtitle and first photo for display.
 */
package com.allevan.leapmobile.event.searchProvider

import app.activity.ActivityRepository
import android.text.Html
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderKey
import deeplink.DeepLinkResolver
import app.resolution.unwrapInstance
import di.container
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import container.api.ArgsBundle
import localization.lookupOrDefault
import localization.lookupOrNull
import localization.Localizer
import logging.logError
import search.provider.ParameterizedSearchProvider
import app.serialization.ComponentSerializable

class ActivitiesSearchProvider constructor(
    internal val dataSource: ActivityRepository,
    private val localizer: Localizer,
    private val linkBuilder: DeepLinkResolver,
) : ParameterizedSearchProvider<ActivitiesSearchProvider.Params> {

    companion object {
        val searchKey = SearchProviderKey("Event.Activities")
    }

    /**
     * When fields is absent, only name and subtitle are searched. The JSON key onTap fills
     * routeLink, which has no default and so must be present.
     */
    @Serializable
    data class Params(
        val predicate: FilteringPredicate? = null,
        val fields: List<String> = listOf("name", "subtitle"),
        @SerialName("onTap") val routeLink: String,
    ) : ComponentSerializable<Params> {
        override fun serializer(): KSerializer<Params> = Companion.serializer()
    }

    override fun parse(encodedParams: JsonElement): Params {
        val json = unwrapInstance(container().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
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
        screenName: String,
    ): ArrayList<SearchEntry> {
        // Without a predicate, a null query string and empty args reach the repository.
        val predicate = params.predicate?.query()

        // runBlocking blocks the calling thread until the repository flow's first list arrives.
        return runBlocking { dataSource.activitiesForQuery(predicate?.queryString, predicate?.args.orEmpty()).first() }.map { activity ->

            val deepLink = linkBuilder.buildUri(
                params.routeLink,
                mapOf(
                    "activityId" to activity.itemId.toString()
                )
            )

            // Values follow the order of the checks below, not the order in fields, and unknown
            // field names are ignored. For example, fields [tags, name] yields the name first and
            // then each translated tag.
            val filteredFieldValues = ArrayList<String>()
            if ("name" in params.fields) {
                filteredFieldValues.add(localizer.lookupOrDefault(activity.name))
            }
            // A subtitle that does not resolve is left out.
            if ("subtitle" in params.fields) {
                localizer
                    .lookupOrNull(activity.subtitle)
                    ?.let { filteredFieldValues.add(it) }
            }
            // Tags that localize to null are skipped.
            if ("tags" in params.fields) {
                activity
                    .tags
                    .mapNotNull { tagKey -> localizer.localize(tagKey)?.let { filteredFieldValues.add(it) } }
            }
            // The description HTML is flattened to plain text, so markup stays out of the search
            // text.
            if ("description" in params.fields) {
                activity
                    .description
                    ?.let { description ->
                        filteredFieldValues.add(
                            Html.fromHtml(localizer.lookupOrDefault(description), Html.FROM_HTML_MODE_LEGACY).toString()
                        )
                    }
            }

            // Display always shows the name and subtitle, whatever the value of fields, and the
            // image is null when there are no photos.
            SearchEntry(
                filteredFieldValues,
                SearchEntry.ViewData.TitleSubtitle(
                    localizer.lookupOrDefault(activity.name),
                    localizer.lookupOrNull(activity.subtitle),
                    image = activity.photos.firstOrNull(),
                    routeLink = deepLink.toString(),
                ),
            )
        } as ArrayList<SearchEntry>
    }
}
