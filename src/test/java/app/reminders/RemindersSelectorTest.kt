/*
 * Opens the reminders dialog fragment through the app's FeatureResolver and reads and taps its
 * radio buttons. Before opening, it publishes an event configuration with three intervals and a
 * default of 15. The first test grants the notification permission, so a tap stores the interval
 * at once. The second leaves the permission ungranted and answers the request with a denial. Each
 * test sets up a test WorkManager before opening and clears its delegate afterwards.
 */
package app.reminders

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.resolution.resolve
import com.allevan.host.touch
import com.allevan.leapmobile.event.recipe.EventConfiguration
import com.allevan.leapmobile.event.recipe.EventConfiguration.TimeInterval
import com.allevan.leapmobile.event.reminders.ui.RemindersFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import core.AppUtils
import event.recipe.EventRecipeBase
import helpers.reminderPreferencesFor
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The reminders selector opened by its key in the started app: one option a configured interval,
 * the configured default checked; a choice is stored where the reminders service reads it. Without
 * the notification permission "none" (-1) is checked, and a choice whose permission request is
 * refused falls back to it, storing nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersSelectorTest {
    /**
     * The started app's container, which supplies the event recipe, the feature resolver and the
     * reminder preferences.
     */
    private val app = AppUtils.getApp()

    @Test
    fun choosingAnIntervalStoresIt() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (_, page) = open()
        val options = options(page)
        // One radio button per configured interval, in configuration order, each labelled with its
        // interval's text.
        assertEquals(listOf("None", "15 minutes", "1 hour"), options.map { it.text.toString() })
        // The 15-minute option is checked because it matches defaultInterval.
        assertEquals(listOf(false, true, false), options.map { it.isChecked })

        touch(options[2])
        idle()
        // options[2] is "1 hour", so 60 minutes is stored.
        assertEquals(60, reminderPreferencesFor(app.resolve()).reminderTimeIntervalMinutes.get())
    }

    @Test
    fun refusedPermissionFallsBackToNone() {
        val (activity, page) = open()
        val options = options(page)
        assertEquals(listOf(true, false, false), options.map { it.isChecked })

        touch(options[1])
        idle()
        // The tap triggered a permission request. Replaying that request with PERMISSION_DENIED
        // drives the fragment's refusal path.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(listOf(true, false, false), options.map { it.isChecked })
        assertEquals(null, reminderPreferencesFor(app.resolve()).reminderTimeIntervalMinutes.get())
    }

    @After
    fun resetWorkManager() = WorkManagerImpl.setDelegate(null)

    private fun open(): Pair<FragmentActivity, RemindersFragment> {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // Published before the fragment is created, so the options it builds come from these
        // intervals.
        app.resolve<EventRecipeBase>().state.value = EventConfiguration(
            reminders = EventConfiguration.Reminders(
                timeIntervals = listOf(TimeInterval(-1, null, "None"), TimeInterval(15, "m", "15 minutes"), TimeInterval(60, "m", "1 hour")),
                defaultInterval = 15,
            ),
        )
        val fragment = app.resolve<FeatureResolver>().createDialogFragment(
            FeatureInfo(RemindersFeature.SCHEDULE_REMINDERS_KEY, Json.parseToJsonElement("""{"analytics":{"screenName":"Reminders"}}""")),
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, and idling then runs pending main-looper
        // work so the radio group is filled before it is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment as RemindersFragment
    }

    private fun options(page: RemindersFragment): List<RadioButton> =
        page.binding.remindersRadioGroup.let { group -> (0 until group.childCount).map { group.getChildAt(it) as RadioButton } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
