/*
 * Sends one check-in request through the API's signOut call and records a success or failure
 * analytics event keyed by the module identifier. Each event resolves a MetricsTracker from the
 * dependency container and reports itself to a provider as one named event with an item id
 * parameter.
 */
package app.checkin

import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.itemId
import app.metrics.MetricsTracker
import app.resolution.resolve
import injection.dependencyContainer as serviceSupplier
import app.elvetix.analytics.elvetixCheckInFailure
import app.elvetix.analytics.elvetixCheckInSuccess
import com.allevan.leapmobile.pelvalia.PelvaliaAPI
import provider.ProviderListener

class ElvetixApiCaller internal constructor(
    private val jwt: String, private val pelvaliaAPI: PelvaliaAPI
) {
    internal suspend fun checkIn(url: String, identifier: String, deviceSession: String) {
        try {
            // The path joins url, identifier and device session with only one slash between the
            // last two, so url must end with its own separator; an empty jwt sends an empty bearer
            // value.
            pelvaliaAPI.signOut("${url}${identifier}/${deviceSession}",
                bearer = if (jwt.isNotEmpty()) "Bearer $jwt" else ""
            )
            serviceSupplier().resolve<MetricsTracker>().track(CheckInSuccessEvent(identifier))
        } catch (ex: Exception) {
            serviceSupplier().resolve<MetricsTracker>().track(CheckInFailureEvent(identifier))
            // Rethrown after tracking, so callers still see the HTTP or other error.
            throw ex
        }
    }

    data class CheckInFailureEvent(val itemId: String) : EventSink {
        override fun track(provider: ProviderListener) {
            val eventName = EventName.elvetixCheckInFailure
            provider.onUpdate(
                eventName, mapOf(
                    EventParameter.itemId to itemId
                )
            )
        }
    }

    data class CheckInSuccessEvent(val itemId: String) : EventSink {
        override fun track(provider: ProviderListener) {
            val eventName = EventName.elvetixCheckInSuccess
            provider.onUpdate(
                eventName, mapOf(
                    EventParameter.itemId to itemId
                )
            )
        }
    }
}
