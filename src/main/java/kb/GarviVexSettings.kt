@file:JvmName("GarviVexSettingsKt")

package kb

import app.storage3.AbstractStorageNode
import app.storage3.NullableDecodingGetter
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import app.storage3.ValueSetter

/**
 * The ticketing provider's member credentials, kept in the "garviVex" node below the project's
 * store: the member's e-mail ([username]) and the validation token the provider gave when the
 * magic link was verified ([secret]). The tickets call signs in with both (HTTP Basic); each is
 * null until the member has signed in.
 */
class GarviVexSettings(parent: StorageNode) : AbstractStorageNode("garviVex", parent) {

    val username: StoredProperty<String?> by StoredValueDelegate<String?>(
        { key, container -> NullableDecodingGetter(container, key) },
        { key, container -> ValueSetter(container, key) },
        null,
        { _, _, value -> value },
    )

    val secret: StoredProperty<String?> by StoredValueDelegate<String?>(
        { key, container -> NullableDecodingGetter(container, key) },
        { key, container -> ValueSetter(container, key) },
        null,
        { _, _, value -> value },
    )
}

fun garviVexSettings(projectStore: StorageNode): GarviVexSettings = GarviVexSettings(projectStore)
