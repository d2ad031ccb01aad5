package maps.model

import favorites.api.FavoritesRepository
import kotlinx.serialization.json.JsonElement

/**
 * One location of the maps recipe as the maps screens list it (MapsRepository builds it from the
 * recipe's location entry; its id is the entry's key). [title] and [description] are localization
 * keys; a lower [priority] lists first.
 */
data class LocationItem(
    val id: String,
    val title: String,
    val description: String? = null,
    val banner: String? = null,
    val shotProperties: List<String> = emptyList(),
    val paySpark: JsonElement? = null,
    val speedPass: JsonElement? = null,
    val tags: List<String> = emptyList(),
    val priority: Int? = null,
) : FavoritesRepository.RepositoryItem<String> {
    override val itemId: String get() = id
}
