package notification.repository

import com.allevan.leapmobile.core.localstorage.StorageContainer
import app.storage3.StorageKey

/**
 * Returns the writer that encodes a registration and stores it under key.
 */
object LastRegistrationReaderFactory : Function2<StorageKey, StorageContainer, RegistrationWriter> {
    override fun invoke(key: StorageKey, container: StorageContainer): RegistrationWriter = RegistrationWriter(container, key)
}
