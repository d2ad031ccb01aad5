@file:JvmName("InternalStoreKt")

package stores

import app.storage3.AbstractStorageNode
import app.storage3.InstallationStore
import app.storage3.IpLocationLoader
import app.storage3.LocationStorer
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import com.allevan.leapmobile.core.services.iplocation.IPLocation

/**
 * The installation's values the app keeps for itself ("installation/internal/..."): the IP
 * location the IP-location server gave last (null until one is fetched).
 */
class InternalStore(parent: InstallationStore) : AbstractStorageNode("internal", parent) {

    val ipLocation: StoredProperty<IPLocation?> by StoredValueDelegate<IPLocation?>(
        { key, storage -> IpLocationLoader(storage, key) },
        { key, storage -> LocationStorer(storage, key) },
        null,
        { _, _, value -> value },
    )
}

/** The installation's internal node. */
val InstallationStore.internal: InternalStore
    get() = InternalStore(this)
