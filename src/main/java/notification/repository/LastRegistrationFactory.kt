package notification.repository

import com.allevan.leapmobile.core.localstorage.StorageContainer
import app.storage3.StorageKey

/**
 * Builds the reader that decodes the registration stored under key.
 */
class LastRegistrationFactory : Function2<StorageKey, StorageContainer, RegistrationReader> {
    override fun invoke(key: StorageKey, container: StorageContainer): RegistrationReader = RegistrationReader(container, key)
}
