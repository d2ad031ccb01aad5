/*
 * Holds the search screen's state; only query is serialized, while every other field is @Transient
 * and comes back as its default (no dialog, no entries, Loading content, no favorites) after
 * restoration.
 */
package com.allevan.leapmobile.lorroren.search.viewmodel

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.serialization.ComponentSerializable

@Serializable
data class SearchState(
    @Transient val layout: DialogFragment? = null,
    @Transient val entries: List<SearchEntry> = emptyList(),
    val query: String = "",
    @Transient val content: ContentState2 = ContentState2.Loading,
    @Transient val favoriteIds: Set<Any?> = emptySet(),
    @Transient val screenName: String = "",
) : ComponentSerializable<SearchState> {

    /**
     * Returns the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<SearchState> = SearchState.serializer()
}
