/*
 * Turns activities into search entries. decodeParams reads the JSON parameters into Params, using
 * a Json instance from the global container, and logs and rethrows any decoding failure.
 * buildEntries casts its payload back to Params, loads the activities that match the optional
 * predicate and builds one entry per activity. Each entry holds the searchable texts picked by
 * field name, plus a title/subtitle view whose link comes from the onTap route.
 */
package com.allevan.event.searchProvider

import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.search.logic.SearchEntry
import com.allevan.lorroren.search.logic.SearchEntry.ViewData.TitleSubtitle
import com.allevan.lorroren.search.logic.SearchProviderKey
import container.globalContainer
import datasource.ActivitiesDataSource
import di.ContainerImpl
import container.api.ArgsBundle
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import links.LinkBuilder
import logging.logError
import model.Activity
import app.serialization.ComponentSerializable
import app.resolution.unwrapInstance
import search.SearchProvider
import tagresolution.resolvedTags
import tagresolution.resolvedTagsOrNull
import tags.TagResolver

internal class ActivitiesSearchProvider(
    private val dataSource: ActivitiesDataSource,
    private val tagResolver: TagResolver,
    private val linkBuilder: LinkBuilder
) : SearchProvider {
    companion object {
        val key = SearchProviderKey("Event.Activities")
    }

    /**
     * fields defaults to name and subtitle, so tags and description are searched only when listed;
     * routeLink has no default, so JSON without "onTap" fails to decode.
     */
    @Serializable
    data class Params(
        val predicate: FilteringPredicate? = null,
        val fields: List<String> = listOf(
            Activity::name.name,
            Activity::subtitle.name
        ),
        @SerialName("onTap")
        val routeLink: String
    ) : ComponentSerializable<Params> {
        override fun serializer(): KSerializer<Params> = Companion.serializer()
    }

    override fun decodeParams(encodedParams: JsonElement): ComponentSerializable<*> {
        // Both casts throw if the container or the resolved instance has another type.
        val json = unwrapInstance(
            (globalContainer() as ContainerImpl).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromJsonElement(Params.serializer(), encodedParams)
        } catch (e: SerializationException) {
            // Log the failure, then let the caller handle it
            (globalContainer() as ContainerImpl).logger.logError(
                "JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            // Only SerializationException is caught; after logging, the same exception reaches the
            // caller unchanged.
            throw e
        }
    }

    override fun buildEntries(payload: ComponentSerializable<*>): List<SearchEntry> = with(payload as Params) {
        // The predicate is computed once for the whole load; a null predicate is passed on as
        // null.
        val computedPredicate = predicate?.computed()
        // runBlocking holds the calling thread until the load finishes; entries keep the order of
        // the loaded activities.
        runBlocking { dataSource.loadActivities(computedPredicate) }.map { activity ->
            val link = linkBuilder.build(
                routeLink,
                mapOf(
                    "activityId" to activity.id.toString()
                )
            )

            SearchEntry(
                fields = mutableListOf<String>().apply {
                    // Texts are added in this fixed order whatever the order of fields, so
                    // ["tags","name"] still yields the name first, then each tag.
                    if (Activity::name.name in fields) {
                        add(tagResolver.resolvedTags(activity.name))
                    }
                    if (Activity::subtitle.name in fields) {
                        // A subtitle that resolves to null adds nothing, so the number of texts
                        // varies between entries.
                        tagResolver.resolvedTagsOrNull(activity.subtitle)?.let(::add)
                    }
                    if (Activity::tags.name in fields) {
                        // The mapNotNull result is discarded; the texts are added as a side
                        // effect, and tags that resolve to null are skipped.
                        activity.tags.mapNotNull {
                            tagResolver.resolve(it)?.let(::add)
                        }
                    }
                    if (Activity::description.name in fields) {
                        // The description is tag-resolved, then converted from HTML to plain text,
                        // so markup is not searched.
                        activity.description?.let { description ->
                            add(
                                Html.fromHtml(
                                    tagResolver.resolvedTags(description),
                                    FROM_HTML_MODE_LEGACY
                                ).toString()
                            )
                        }
                    }
                },
                viewData = TitleSubtitle(
                    title = tagResolver.resolvedTags(activity.name),
                    subtitle = tagResolver.resolvedTagsOrNull(activity.subtitle),
                    thumbnail = activity.images.firstOrNull(),
                    link = link.toString()
                )
            )
        }
    }
}
