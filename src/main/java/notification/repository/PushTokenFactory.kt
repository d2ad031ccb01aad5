package notification.repository

import com.allevan.leapmobile.core.localstorage.StorageContainer
import app.storage3.StorageKey

/**
 * Builds a reader that returns initialValue when nothing usable is stored.
 */
class PushTokenFactory(private val initialValue: String) : Function2<StorageKey, StorageContainer, PushTokenReader> {
    override fun invoke(key: StorageKey, container: StorageContainer): PushTokenReader = PushTokenReader(container, key, initialValue)
}
