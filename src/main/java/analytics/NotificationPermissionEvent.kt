package analytics

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import events.eventParameterContentType
import permission.LocationPermissionStatus
import provider.ProviderListener

class NotificationPermissionEvent(
    val authorizationStatus: LocationPermissionStatus,
) : EventSink {

    override fun track(provider: ProviderListener) {
        provider.onUpdate(
            EventName("permission/notifications"),
            mapOf(
                EventParameter.eventParameterContentType() to when (authorizationStatus) {
                    LocationPermissionStatus.Authorized -> "authorized"
                    LocationPermissionStatus.Denied -> "denied"
                    else -> "Not determined"
                }
            )
        )
    }
}
