package notification.repository

import com.allevan.leapmobile.core.localstorage.StorageContainer
import app.storage3.StorageKey

/**
 * Returns the writer that encodes a token and stores it under key.
 */
object PushTokenReaderFactory : Function2<StorageKey, StorageContainer, PushTokenWriter> {
    override fun invoke(key: StorageKey, container: StorageContainer): PushTokenWriter = PushTokenWriter(container, key)
}
