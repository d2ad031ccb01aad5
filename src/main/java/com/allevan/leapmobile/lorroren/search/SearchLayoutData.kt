/*
 * Carries what the search dialog needs for its layout: the providers as entries, the image flag,
 * the analytics, the redirection hash and the empty-search image. Unlike SearchData, it gives no
 * field a default.
 */
package com.allevan.leapmobile.lorroren.search

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderInfo
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class SearchLayoutData(
    val entries: List<SearchProviderInfo>,
    val displayImages: Boolean,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
    val emptySearchImage: String,
) : ComponentSerializable<SearchLayoutData> {
    override fun serializer(): KSerializer<SearchLayoutData> = SearchLayoutData.serializer()
}
