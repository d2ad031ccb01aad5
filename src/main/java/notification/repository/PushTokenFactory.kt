/*
 * Builds a PushTokenReader for a storage and key, handing it the value it returns when no token is
 * stored.
 */
package notification.repository

import app.storage3.LocalStorage
import app.storage3.StorageKey

class PushTokenFactory(private val initialValue: String) : Function2<StorageKey, LocalStorage, PushTokenReader> {
    override fun invoke(key: StorageKey, container: LocalStorage): PushTokenReader = PushTokenReader(container, key, initialValue)
}
