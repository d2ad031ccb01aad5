/*
 * Models one serializable search result: the strings it matched plus a view-data variant that
 * supplies a route link and a sort key. SearchEntry implements ComponentSerializable by returning
 * its generated serializer. Of the two variants, only CardFavoriteable also implements
 * FavoriteViewData, and its withFavorite returns a copy that differs only in isFavorite.
 */
package com.allevan.leapmobile.lorroren.search.logic

import com.allevan.leapmobile.lorroren.favorites.FavoriteIcons
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class SearchEntry(
    public val matches: List<String>,
    public val viewData: ViewData,
) : ComponentSerializable<SearchEntry> {

    /**
     * Returns the serializer generated by the kotlinx.serialization plugin for this class.
     */
    override fun serializer(): KSerializer<SearchEntry> = SearchEntry.serializer()

    @Serializable
    public sealed class ViewData {
        public abstract val routeLink: String
        // Both subclasses derive this from title.lowercase(), so "Zoo Park" and "zoo park" give
        // the same key.
        public abstract val sortingValue: String

        @Serializable
        public data class TitleSubtitle(
            val title: String,
            val subtitle: String?,
            val image: String?,
            override val routeLink: String,
        ) : ViewData() {
            // Lowercased title; only serialized when it differs from the default.
            override val sortingValue: String = title.lowercase()
        }

        @Serializable
        public data class CardFavoriteable(
            override val title: String,
            val secondary: String?,
            val subtitle: String?,
            val description: String?,
            val image: String?,
            override val routeLink: String,
            override val itemId: Long,
            val favoriteIcons: FavoriteIcons?,
            override val isFavorite: Boolean = false,
            val providerKey: String? = null,
            override val analytics: FavoriteViewData.Analytics,
        ) : ViewData(), FavoriteViewData {

            // Lowercased title; only serialized when it differs from the default.
            override val sortingValue: String = title.lowercase()

            /**
             * Builds a new instance instead of changing this one. The arguments are positional, so
             * any constructor parameter that is added or reordered must be matched here.
             */
            override fun withFavorite(favorite: Boolean): CardFavoriteable =
                CardFavoriteable(
                    title,
                    secondary,
                    subtitle,
                    description,
                    image,
                    routeLink,
                    itemId,
                    favoriteIcons,
                    favorite,
                    providerKey,
                    analytics,
                )
        }
    }
}
