/*
 * Returns the incoming token unchanged, nulls included, and ignores the resolver and the previous
 * value.
 */
package notification.repository

import app.storage3.UrlPlaceholderResolver

object PushTokenSetter : Function3<UrlPlaceholderResolver, Any?, String?, String?> {
    override fun invoke(
        storage: UrlPlaceholderResolver,
        oldValue: Any?,
        value: String?
    ): String? = value
}
