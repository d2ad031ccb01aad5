@file:JvmName("FavoriteSettingsKt")

package settings

import app.storage3.AbstractStorageNode
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import app.storage3.UrlPlaceholderResolver
import app.storage3.UserSettings
import permissions.StoredValueReader
import permissions.StoredValueWriter

/**
 * The user's favourites, kept in the "favorites" node below [parent] (the project user's
 * settings): the my-performers ids ("zalbeRo"), empty until one is added.
 */
class FavoriteSettings(parent: StorageNode) : AbstractStorageNode("favorites", parent) {

    private val zalbeRo: StoredProperty<Set<String>> by StoredValueDelegate<Set<String>>(
        { key, container -> StoredValueReader(container, key, emptySet<String>()) },
        { key, container -> StoredValueWriter(container, key) },
        emptySet(),
        { _, _, value -> value },
    )

    fun zalbeRo(): StoredProperty<Set<String>> = zalbeRo
}

fun favoriteSettings(settings: StorageNode): FavoriteSettings = FavoriteSettings(settings)

/** The project user's settings node of the project this resolver serves. */
val UrlPlaceholderResolver.settings: UserSettings get() = UserSettings(projectStore)
