package notification.repository

import app.storage3.UrlPlaceholderResolver

/**
 * Passes the new token through unchanged; storage and oldValue are unused.
 */
object PushTokenSetter : Function3<UrlPlaceholderResolver, String?, String?, String?> {
    override fun invoke(
        storage: UrlPlaceholderResolver,
        oldValue: String?,
        value: String?
    ): String? = value
}
