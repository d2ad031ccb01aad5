@file:JvmName("ThuziStoreKt")

package projectstorage

import app.resolution.resolve
import app.storage3.AbstractStorageNode
import app.storage3.LocalStorage
import app.storage3.StorageKey
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import com.allevan.leapmobile.pelvalia.localstorage.PelvaliaState
import com.allevan.leapmobile.pelvalia.models.DeviceSession
import core.AppUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The attendee's registration with the attendee API, kept per project in the "thuzi" node below
 * the project's store: the device session, whether the attendee is registered, and the attendee's
 * state as last fetched (answers, profile, virtual access cards). The attendee's id and token are
 * the credentials node (accountstorage.BadgesCacheStore).
 */
class ThuziStore(parent: StorageNode) : AbstractStorageNode("thuzi", parent) {

    val session: StoredProperty<DeviceSession?> by json(DeviceSession.serializer().nullable, null)

    val isRegistered: StoredProperty<Boolean> by json(Boolean.serializer(), false)

    val state: StoredProperty<PelvaliaState> by json(PelvaliaState.serializer(), PelvaliaState())
}

/** The project's attendee node (this node being the project's store). */
fun StorageNode.thuziStore(): ThuziStore = ThuziStore(this)

/** A value kept as JSON; nothing stored reads as [initial]. */
private fun <T> json(serializer: KSerializer<T>, initial: T) = StoredValueDelegate<T>(
    { key, container -> JsonReader(container, key, serializer, initial) },
    { key, container -> JsonWriter(container, key, serializer) },
    initial,
    { _, _, value -> value },
)

private class JsonReader<T>(
    private val container: LocalStorage,
    private val key: StorageKey,
    private val serializer: KSerializer<T>,
    private val initial: T,
) : () -> Any? {
    override fun invoke(): Any? = container[key]
        ?.let { AppUtils.getApp().resolve<Json>().decodeFromString(serializer, it) }
        ?: initial
}

private class JsonWriter<T>(
    private val container: LocalStorage,
    private val key: StorageKey,
    private val serializer: KSerializer<T>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        container[key] = AppUtils.getApp().resolve<Json>("localStorage").encodeToString(serializer, value as T)
    }
}
