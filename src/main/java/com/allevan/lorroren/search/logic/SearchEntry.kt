/*
 * A serializable search result pairs its match strings with sealed view data carrying a route
 * link, and serializer() returns the generated kotlinx serializer to satisfy
 * ComponentSerializable.
 */
package com.allevan.lorroren.search.logic

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class SearchEntry(
    val matches: List<String>,
    val viewData: ViewData,
) : ComponentSerializable<SearchEntry> {

    @Serializable
    public sealed class ViewData {

        internal abstract val normalizedTitle: String
        public abstract val routeLink: String

        @Serializable
        public data class TitleSubtitle(
            val title: String,
            val subtitle: String?,
            val image: String?,
            override val routeLink: String,
        ) : ViewData() {
            /**
             * Recomputed with lowercase() on each read, so "Main Menu" gives "main menu"; having
             * no backing field, it is left out of serialization.
             */
            override val normalizedTitle: String
                get() = title.lowercase()
        }
    }

    override fun serializer(): KSerializer<SearchEntry> = SearchEntry.serializer()
}
