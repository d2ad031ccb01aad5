@file:JvmName("InternalStoreKt")

package stores

import app.storage3.AbstractStorageNode
import app.storage3.InstallationStore
import app.storage3.IpLocationLoader
import app.storage3.LocationStorer
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import com.allevan.leapmobile.core.services.iplocation.IPLocation
import java.util.UUID
import notification.repository.PushTokenReader
import notification.repository.PushTokenWriter

/**
 * The installation's values the app keeps for itself ("installation/internal/..."): the IP
 * location the IP-location server gave last (null until one is fetched) and the installation's id.
 */
class InternalStore(parent: InstallationStore) : AbstractStorageNode("internal", parent) {

    val ipLocation: StoredProperty<IPLocation?> by StoredValueDelegate<IPLocation?>(
        { key, storage -> IpLocationLoader(storage, key) },
        { key, storage -> LocationStorer(storage, key) },
        null,
        { _, _, value -> value },
    )

    /** This installation's id: a random UUID, stored on first read and kept from then on. */
    val installationId: StoredProperty<String> by StoredValueDelegate<String>(
        { key, storage -> PushTokenReader(storage, key, UUID.randomUUID().toString()) },
        { key, storage -> PushTokenWriter(storage, key) },
        "",
        { _, _, value -> value },
    )
}

/** The installation's internal node. */
val InstallationStore.internal: InternalStore
    get() = InternalStore(this)
