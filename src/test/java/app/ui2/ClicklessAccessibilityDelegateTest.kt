/*
 * Checks that the delegate hides a view's click from accessibility. A view with a click listener
 * is still reported as not clickable, and ACTION_CLICK is missing from its actions.
 */
package app.ui2

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClicklessAccessibilityDelegateTest {

    @Test
    fun aClickableViewIsReportedWithoutClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        // Setting a click listener marks the view clickable, so without the delegate it would be
        // reported as clickable.
        view.setOnClickListener {}
        view.accessibilityDelegate = ClicklessAccessibilityDelegate()
        activity.setContentView(view)
        // Attaching the view and idling the main looper lay it out before its node info is built.
        shadowOf(Looper.getMainLooper()).idle()

        val info = view.createAccessibilityNodeInfo()

        assertFalse(info.isClickable)
        assertFalse(AccessibilityAction.ACTION_CLICK in info.actionList)
    }
}
