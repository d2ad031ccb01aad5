/*
 * Holds what the location detail screen needs as a serializable value. Favourites editing and tags
 * default to none and empty when the input leaves them out. LocationDetailFragment decodes it with
 * the app's Json.
 */
package com.allevan.maps.locationdetail

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.event.details.initializer.DetailLayoutData
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** What LocationDetailFeature hands the location detail screen (see [LocationDetailData]). */
@Serializable
data class LocationDetailLayoutData(
    val locationId: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
    val favoritesEditing: FavoritesEditing? = null,
    val displayableTags: List<DisplayableTag> = emptyList(),
) : DetailLayoutData {
    /**
     * The generated serializer is typed for this class, so it is cast to the DetailLayoutData type
     * the interface declares.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serializer(): KSerializer<DetailLayoutData> = Companion.serializer() as KSerializer<DetailLayoutData>
}
