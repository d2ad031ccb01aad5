/*
 * Reports the app's notification permission as one analytics event named permission/notifications,
 * whose only parameter is the content type.
 */
package analytics

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import events.eventParameterContentType
import authorization.AuthorizationStatus
import provider.ProviderListener

class NotificationPermissionEvent(
    val authorizationStatus: AuthorizationStatus,
) : EventSink {

    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            EventName("permission/notifications"),
            mapOf(
                EventParameter.eventParameterContentType() to when (authorizationStatus) {
                    AuthorizationStatus.Authorized -> "authorized"
                    AuthorizationStatus.Denied -> "denied"
                    else -> "Not determined"
                }
            )
        )
    }
}
