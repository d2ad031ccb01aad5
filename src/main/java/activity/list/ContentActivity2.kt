/*
 * Activity record read from the repository, keyed by itemId through RepositoryItem; order and
 * subtitle may be null.
 */
package activity.list

import favorites.api.FavoritesRepository.RepositoryItem

data class ContentActivity(
    override val itemId: Long,
    val order: Int?,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val photos: List<String>,
    val tags: List<String>

) : RepositoryItem<Long>
