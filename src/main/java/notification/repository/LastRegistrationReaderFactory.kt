/*
 * Builds a RegistrationWriter over the given storage and key. NotificationRepository passes it
 * second to StoredValueDelegate for the last registration.
 */
package notification.repository

import app.storage3.LocalStorage
import app.storage3.StorageKey

object LastRegistrationReaderFactory : Function2<StorageKey, LocalStorage, RegistrationWriter> {
    override fun invoke(key: StorageKey, container: LocalStorage): RegistrationWriter = RegistrationWriter(container, key)
}
