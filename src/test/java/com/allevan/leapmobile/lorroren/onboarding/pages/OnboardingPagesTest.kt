/*
 * Runs Execute and Present page actions through the app's handler. The page is a DialogFragment
 * hosted inside a NavigationFragment that sits in a live activity. Execute is judged by the
 * activity it starts, and Present by the fragment that appears in the root's container. The fields
 * are built for each test instance in declaration order, since each one needs the one before it.
 */
package com.allevan.leapmobile.lorroren.onboarding.pages

import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.onboarding.conditions.OnboardingPageActionHandler
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.navigation.NavigationFragment
import com.allevan.leapmobile.lorroren.navigation.PresentedFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import com.allevan.leapmobile.lorroren.sample.SampleFeature
import com.allevan.leapmobile.lorroren.sample.ui.SampleFragment
import core.AppUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import notificationsettings.NotificationSettingsCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An onboarding page's Execute and Present actions, through the app's page action handler. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPagesTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val root = NavigationFragment().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }
    /**
     * The page is added to the root's child manager, not the activity's, so it sits beneath the
     * NavigationFragment.
     */
    private val page = DialogFragment().also { root.childFragmentManager.beginTransaction().add(it, "page").commitNow() }

    /**
     * Resolves the handler on each call and bounds the call to 5,000 ms, so a handler that never
     * resumes fails the test instead of blocking it.
     */
    private fun handle(action: OnboardingPageAction) = runBlocking {
        withTimeout(5_000) { AppUtils.getApp().resolve<OnboardingPageActionHandler>().handle(action, page) }
    }

    @Test
    fun executeRunsTheCommandAndCompletesWithItsResult() {
        assertTrue(handle(OnboardingPageAction.Execute(NotificationSettingsCommand.info)))
        // The command's effect is seen through Robolectric's record of started activities, whose
        // next entry must be the app notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
    }

    @Test
    fun presentShowsTheFeatureOverTheRootLayout() {
        // Publishes this test's root, over which Present is expected to show the feature.
        RootViewState.configurationState.value = root
        val params = Json.parseToJsonElement("""{"text":"Hello","imageName":"logo"}""")
        assertTrue(handle(OnboardingPageAction.Present(FeatureInfo(SampleFeature.DEFAULT_FEATURE_KEY, params))))
        // Drains the main looper after handle returns so any fragment transactions it posted have
        // run before the fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle()

        // The feature arrives wrapped, as a PresentedFragment in the root's container that holds
        // the SampleFragment in its own container.
        val presented = root.childFragmentManager.findFragmentById(root.containerId) as PresentedFragment
        assertTrue(presented.childFragmentManager.findFragmentById(presented.containerId) is SampleFragment)
    }
}
