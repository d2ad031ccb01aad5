/*
 * Storage node named notificationRepository under a parent node, holding two stored properties:
 * the last Registration and the current push token, each read and written as JSON by its own
 * reader and writer.
 */
package notification.repository

import app.storage3.AbstractStorageNode
import app.storage3.StoredProperty
import app.storage3.StorageNode
import app.storage3.StoredValueDelegate
import com.allevan.leapmobile.core.notification.repository.Registration

class NotificationRepository(parent: StorageNode) : AbstractStorageNode("notificationRepository", parent) {
    /**
     * Defaults to null, and its reader also returns null when nothing is stored.
     */
    val lastRegistration: StoredProperty<Registration?> by StoredValueDelegate(
        LastRegistrationFactory(),
        LastRegistrationReaderFactory,
        null,
        LastRegistrationSetter
    )

    /**
     * Current push token, empty by default.
     */
    val currentPushToken: StoredProperty<String> by String().let<String, StoredValueDelegate<String>> {
        // The same empty string is the reader's fallback and the delegate's default.
        StoredValueDelegate<String>(PushTokenFactory(it), PushTokenReaderFactory, it, PushTokenSetter)
    }
}
