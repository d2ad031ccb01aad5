/*
 * Holds the search feature's parameters as decoded from JSON: the provider list, whether images
 * show, the screen analytics and the empty-search image. displayImages is true when the payload
 * leaves it out.
 */
package com.allevan.leapmobile.lorroren.search

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderInfo
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class SearchData(
    val providers: List<SearchProviderInfo>,
    val displayImages: Boolean = true,
    val analytics: ScreenNameAnalytics,
    val emptySearchImage: String,
) : ComponentSerializable<SearchData> {
    override fun serializer(): KSerializer<SearchData> = SearchData.serializer()
}
