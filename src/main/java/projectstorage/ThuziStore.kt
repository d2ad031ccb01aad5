@file:JvmName("ThuziStoreKt")

package projectstorage

import app.localstorage.DeviceSessionLoader
import app.localstorage.DeviceSessionSaver
import app.localstorage.PelvaliaStateLoader
import app.localstorage.PelvaliaStateSaver
import app.storage3.AbstractStorageNode
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import com.allevan.leapmobile.pelvalia.localstorage.PelvaliaState
import com.allevan.leapmobile.pelvalia.models.DeviceSession

/**
 * The attendee's registration with the attendee API, kept per project in the "thuzi" node below
 * the project's store: the device session, whether the attendee is registered, and the attendee's
 * state as last fetched (answers, profile, virtual access cards). The attendee's id and token are
 * the credentials node (accountstorage.BadgesCacheStore).
 */
class ThuziStore(parent: StorageNode) : AbstractStorageNode("thuzi", parent) {

    val session: StoredProperty<DeviceSession?> by StoredValueDelegate<DeviceSession?>(
        { key, container -> DeviceSessionLoader(container, key) },
        { key, container -> DeviceSessionSaver(container, key) },
        null,
        { _, _, value -> value },
    )

    val isRegistered: StoredProperty<Boolean> by StoredValueDelegate<Boolean>(
        { key, container -> { container[key]?.toBooleanStrictOrNull() ?: false } },
        { key, container -> { value: Any? -> container[key] = value.toString() } },
        false,
        { _, _, value -> value },
    )

    val state: StoredProperty<PelvaliaState> by StoredValueDelegate<PelvaliaState>(
        { key, container -> PelvaliaStateLoader(container, key, PelvaliaState()) },
        { key, container -> PelvaliaStateSaver(container, key) },
        PelvaliaState(),
        { _, _, value -> value },
    )
}

/** The project's attendee node (this node being the project's store). */
fun StorageNode.thuziStore(): ThuziStore = ThuziStore(this)
