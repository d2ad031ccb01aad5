/*
 * Holds the serializable parameters that open the location detail screen; a payload needs only
 * locationId and analytics, since the favourites mode and tags have defaults.
 */
package com.allevan.maps.locationdetail

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class LocationDetailData(
    val locationId: String,
    val analytics: ScreenNameAnalytics,
    val favoritesEditing: FavoritesEditing? = null,
    val displayableTags: List<DisplayableTag> = emptyList(),
) : ComponentSerializable<LocationDetailData> {

    /**
     * Hands ComponentSerializable callers the generated serializer of this class.
     */
    override fun serializer(): KSerializer<LocationDetailData> = Companion.serializer()
}
