package app.location3

import app.storage3.InstallationStore
import app.storage3.LocalStorageName
import app.storage3.StorageKey
import app.storage3.StoredProperty
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The ids of the location regions the device is inside, kept for the whole installation
 * ("installation/regionIds", a JSON array of ids; none stored reads as the empty set).
 */
class RegionIdsStore(installation: InstallationStore) {

    private val storage = installation.localStorage

    private val key = StorageKey(installation.key.value).child(LocalStorageName("regionIds"))

    private val serializer = SetSerializer(Int.serializer())

    @Suppress("UNCHECKED_CAST")
    val regionIds: StoredProperty<Set<Int>> = StoredProperty(
        key,
        { storage[key]?.let { Json.decodeFromString(serializer, it) } ?: emptySet() },
        { ids: Set<Int> -> storage[key] = Json.encodeToString(serializer, ids) },
        { it as Set<Int> },
    )
}
