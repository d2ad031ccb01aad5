/*
 * Passes the incoming Registration through unchanged, nulls included, and ignores both the
 * resolver and the previous value.
 */
package notification.repository

import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.notification.repository.Registration

object LastRegistrationSetter : Function3<UrlPlaceholderResolver, Any?, Registration?, Registration?> {
    override fun invoke(
        storage: UrlPlaceholderResolver,
        oldValue: Any?,
        value: Registration?
    ): Registration? = value
}
