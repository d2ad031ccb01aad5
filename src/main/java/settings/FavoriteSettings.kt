@file:JvmName("FavoriteSettingsKt")

package settings

import app.resolution.resolve
import app.storage3.AbstractStorageNode
import app.storage3.LocalStorage
import app.storage3.StorageKey
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import app.storage3.UrlPlaceholderResolver
import app.storage3.UserSettings
import core.AppUtils
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import permissions.StoredValueReader
import permissions.StoredValueWriter

/**
 * The user's favourites, kept in the "favorites" node below [parent] (the project user's
 * settings): the my-performers ids ("zalbeRo"), the My Schedule schedule-item ids, the My
 * Activities activity ids and the My Locations location ids, each empty until one is added.
 */
class FavoriteSettings(parent: StorageNode) : AbstractStorageNode("favorites", parent) {

    private val zalbeRo: StoredProperty<Set<String>> by StoredValueDelegate<Set<String>>(
        { key, container -> StoredValueReader(container, key, emptySet<String>()) },
        { key, container -> StoredValueWriter(container, key) },
        emptySet(),
        { _, _, value -> value },
    )

    fun zalbeRo(): StoredProperty<Set<String>> = zalbeRo

    val mySchedule: StoredProperty<Set<Long>> by StoredValueDelegate<Set<Long>>(
        { key, container -> IdSetReader(container, key) },
        { key, container -> IdSetWriter(container, key) },
        emptySet(),
        { _, _, value -> value },
    )

    val myActivities: StoredProperty<Set<Long>> by StoredValueDelegate<Set<Long>>(
        { key, container -> IdSetReader(container, key) },
        { key, container -> IdSetWriter(container, key) },
        emptySet(),
        { _, _, value -> value },
    )

    val myLocations: StoredProperty<Set<String>> by StoredValueDelegate<Set<String>>(
        { key, container -> StoredValueReader(container, key, emptySet<String>()) },
        { key, container -> StoredValueWriter(container, key) },
        emptySet(),
        { _, _, value -> value },
    )

    /** A stored set of ids as a JSON array of numbers; nothing stored reads as the empty set. */
    private class IdSetReader(private val container: LocalStorage, private val key: StorageKey) : () -> Any? {
        override fun invoke(): Any? = container[key]
            ?.let { AppUtils.getApp().resolve<Json>().decodeFromString(SetSerializer(Long.serializer()), it) }
            ?: emptySet<Long>()
    }

    private class IdSetWriter(private val container: LocalStorage, private val key: StorageKey) : (Any?) -> Unit {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(value: Any?) {
            container[key] = AppUtils.getApp().resolve<Json>("localStorage").encodeToString(SetSerializer(Long.serializer()), value as Set<Long>)
        }
    }
}

fun favoriteSettings(settings: StorageNode): FavoriteSettings = FavoriteSettings(settings)

/** The project user's settings node of the project this resolver serves. */
val UrlPlaceholderResolver.settings: UserSettings get() = UserSettings(projectStore)
