package notification.repository

import app.storage3.LocalStorage

/**
 * Passes the new token through unchanged; storage and oldValue are unused.
 */
object PushTokenSetter : Function3<LocalStorage, String?, String?, String?> {
    override fun invoke(
        storage: LocalStorage,
        oldValue: String?,
        value: String?
    ): String? = value
}
