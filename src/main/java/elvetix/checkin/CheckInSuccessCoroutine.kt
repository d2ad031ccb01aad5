/*
 * Handles a finished check-in by expanding the bottom sheet if one is set, recording a screen
 * event named after the layout's screen name plus " Success", and hiding the loading indicator.
 */
package elvetix.checkin

import analytics.ScreenViewEvent as AnalyticsEvent
import app.metrics.MetricsTracker
import app.resolution.resolve
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment
import injection.dependencyContainer
import tracking.ScreenTrackingEvent

internal class CheckInSuccessCoroutine(
    private val fragment: ElvetixFragment,
) {

    suspend fun run() {
        fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // For example, a screen name of "Scan" is tracked as "Scan Success".
        dependencyContainer().resolve<MetricsTracker>().track(
            ScreenTrackingEvent(
                AnalyticsEvent(
                    fragment.layoutData().analytics.screenName + " Success",
                    "pelvalia_fan_scan_checkin"
                )
            )
        )
        fragment.binding().statusLayout.loading.isVisible = false
    }
}
