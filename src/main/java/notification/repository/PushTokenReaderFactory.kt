/*
 * Builds a PushTokenWriter over the given storage and key, as the second factory given to
 * StoredValueDelegate.
 */
package notification.repository

import app.storage3.LocalStorage
import app.storage3.StorageKey

object PushTokenReaderFactory : Function2<StorageKey, LocalStorage, PushTokenWriter> {
    override fun invoke(key: StorageKey, container: LocalStorage): PushTokenWriter = PushTokenWriter(container, key)
}
