package notification.repository

import app.storage3.AbstractStorageNode
import com.allevan.leapmobile.core.localstorage.LocalStorageProperty
import com.allevan.leapmobile.core.localstorage.StorageScope
import app.storage3.StoredValueDelegate
import com.allevan.leapmobile.core.notification.repository.Registration

/**
 * Storage node named "notificationRepository" under parent. Both properties are stored as JSON
 * strings.
 */
class NotificationRepository(parent: StorageScope) : AbstractStorageNode("notificationRepository", parent) {
    val lastRegistration: LocalStorageProperty<Registration?> by StoredValueDelegate(
        LastRegistrationFactory(),
        LastRegistrationReaderFactory,
        null,
        LastRegistrationSetter
    )

    /**
     * Current push token, empty by default.
     */
    val currentPushToken: LocalStorageProperty<String> by String().let {
        // The same empty string is both the reader fallback and the delegate initial value.
        StoredValueDelegate(PushTokenFactory(it), PushTokenReaderFactory, it, PushTokenSetter)
    }
}
