package logoutflow

import analytics.ScreenViewEvent
import androidx.lifecycle.ViewModel
import app.analytics.EventName
import app.analytics.EventSink
import app.metrics.MetricsTracker
import com.allevan.leapmobile.pelvalia.logout.LogoutLayoutData
import provider.ProviderListener
import session.AccountSession
import tracking.ScreenTrackingEvent

/** What the logout screen reports to its view model. */
sealed class LogoutAction {
    /** The screen was shown with its layout data. */
    class ViewCreated(val data: LogoutLayoutData) : LogoutAction()

    /** The attendee asked to log out. */
    object Logout : LogoutAction()
}

/**
 * The logout screen's view model: the attendee's [session] it signs out, and [actions], which
 * tracks the screen view and the logout.
 */
internal class LogoutViewModel(
    val session: AccountSession,
    private val metrics: MetricsTracker,
) : ViewModel() {

    val actions: LogoutViewModel get() = this

    fun dispatch(action: LogoutAction) {
        when (action) {
            is LogoutAction.ViewCreated ->
                metrics.track(ScreenTrackingEvent(ScreenViewEvent(action.data.analytics.screenName, "pelvalia_logout")))
            LogoutAction.Logout -> metrics.track(LogoutEvent)
        }
    }

    /** The attendee logged out. */
    object LogoutEvent : EventSink {
        override fun track(provider: ProviderListener) {
            provider.onUpdate(EventName("pelvalia_logout"), emptyMap())
        }
    }
}
