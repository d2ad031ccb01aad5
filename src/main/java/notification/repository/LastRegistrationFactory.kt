/*
 * Builds a RegistrationReader over the given LocalStorage and StorageKey. NotificationRepository
 * passes it first to StoredValueDelegate.
 */
package notification.repository

import app.storage3.LocalStorage
import app.storage3.StorageKey

class LastRegistrationFactory : Function2<StorageKey, LocalStorage, RegistrationReader> {
    override fun invoke(key: StorageKey, container: LocalStorage): RegistrationReader = RegistrationReader(container, key)
}
