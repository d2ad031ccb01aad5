/*
 * Exercises ConcreteRouteController and NavigationFragment on a bare FragmentActivity under
 * Robolectric. Most navigation tests add a NavigationFragment to the activity's content view and
 * open a route or call a presentation method. They then idle the main looper so that posted
 * fragment transactions run before the fragment managers are inspected. Where a FeatureResolver is
 * needed, it hands back the one shared `pushed` fragment. Tests that set
 * RootViewState.configurationState reset it in finally, because that value is global and would
 * otherwise reach later tests.
 */
package com.allevan.leapmobile.lorroren.navigation.route

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.allevan.leapmobile.lorroren.navigation.NavigationFragment
import com.allevan.leapmobile.lorroren.navigation.PresentedFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import com.allevan.leapmobile.lorroren.ui.fragment.BottomSheetDialogFragmentContainer
import container.registry.Lifetime
import container.registry.ServiceRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.initializer.FeatureInitializer
import navigation.initializer.FeatureResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Routes opened through the controller the main activity binds: push, and external links; and a navigator's own presentations. */
@RunWith(RobolectricTestRunner::class)
class ConcreteRouteControllerTest {
    /**
     * One instance returned for every feature, so assertSame can tell exactly where it landed.
     */
    private val pushed = DialogFragment()

    /** Resolves every feature to [pushed]. */
    private val features = object : FeatureResolver {
        // Throws if called, so these tests pass only while the controller builds features through
        // createDialogFragment.
        override fun getInitializer(info: FeatureInfo): FeatureInitializer = throw UnsupportedOperationException()
        override fun createDialogFragment(info: FeatureInfo): DialogFragment = pushed
    }

    @Test
    fun pushLandsInTheInnermostNavigatorOfTheBoundActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = NavigationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
        val registry = ServiceRegistry()
        registry.register(FeatureResolver::class, Lifetime.PROVIDER, Unit) { _ -> features }
        // No root navigator is supplied here; the push target has to come from the manager and
        // container passed to bind.
        val controller = ConcreteRouteController(registry, MutableStateFlow(null))
        controller.bind(activity.supportFragmentManager, android.R.id.content)

        controller.openRoute(Route.Push(FeatureInfo(FeatureKey("LorroRen.Sample", 1))), null)
        // Transactions may be posted rather than committed at once; idling runs them before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(pushed, root.childFragmentManager.findFragmentById(root.containerId))
        // The single back-stack entry shows the push was recorded on the root's child manager.
        assertEquals(1, root.childFragmentManager.backStackEntryCount)
    }

    @Test
    fun presentOpensTheFeatureInANewPresentedContainerOverTheRootLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = NavigationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
        val registry = ServiceRegistry()
        registry.register(FeatureResolver::class, Lifetime.PROVIDER, Unit) { _ -> features }

        // Here the root navigator comes from the state flow instead of from bind.
        ConcreteRouteController(registry, MutableStateFlow(root)).openRoute(Route.Present(FeatureInfo(FeatureKey("LorroRen.Sample", 1))), null)
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails unless the present wrapped the feature in a PresentedFragment placed in
        // the root's container.
        val presented = root.childFragmentManager.findFragmentById(root.containerId) as PresentedFragment
        assertSame(pushed, presented.childFragmentManager.findFragmentById(presented.containerId))
    }

    @Test
    fun presentWhenReadyShowsTheLayoutInAPresentedContainerOfTheRootNavigator() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = NavigationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
        // Fills the root's container first, so the presentation has layout content to appear over.
        root.childFragmentManager.beginTransaction().add(root.containerId, DialogFragment()).commitNow()
        RootViewState.configurationState.value = root
        try {
            root.presentWhenReady(pushed, null)
            shadowOf(Looper.getMainLooper()).idle()

            val presented = root.childFragmentManager.findFragmentById(root.containerId) as PresentedFragment
            assertSame(pushed, presented.childFragmentManager.findFragmentById(presented.containerId))
        } finally {
            // Reset so this root does not leak into other tests through the global state.
            RootViewState.configurationState.value = null
        }
    }

    @Test
    fun aBottomSheetOrAPendingPresentationIsShownOnceNotAgainAtLaterAttaches() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        val root = NavigationFragment()
        manager.beginTransaction().add(android.R.id.content, root).commitNow()
        // The sheet is presented on an attached root; a second NavigationFragment is then added
        // and asked to present while still pending.
        root.presentBottomSheet(DialogFragment(), 0)
        shadowOf(Looper.getMainLooper()).idle()
        val late = NavigationFragment()
        // commit, not commitNow: `late` is not yet attached when presentWithTag is called, so its
        // presentation has to wait for the attach.
        manager.beginTransaction().add(android.R.id.content, late).commit()
        late.presentWithTag(DialogFragment(), null)
        shadowOf(Looper.getMainLooper()).idle()
        val next = DialogFragment()
        // Replacing the presented content means that any repeat of the pending presentation would
        // show up as a different fragment in late's container.
        late.childFragmentManager.beginTransaction().replace(late.containerId, next).commitNow()

        // Adding an unrelated fragment causes another attach pass; neither the sheet nor the
        // pending presentation may run again.
        manager.beginTransaction().add(Fragment(), "other").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = manager.fragments.filterIsInstance<BottomSheetDialogFragmentContainer>().single()
        // A second showing would add another back-stack entry to the sheet's container.
        assertEquals(1, sheet.childFragmentManager.backStackEntryCount)
        assertSame(next, late.childFragmentManager.findFragmentById(late.containerId))
    }

    @Test
    fun presentWhenReadyBeforeTheRootIsAddedAndFilledPresentsOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = NavigationFragment()
        // commit leaves the root unattached and its container empty when presentWhenReady is
        // called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commit()
        RootViewState.configurationState.value = root
        try {
            var presented = 0
            // The callback's check throws on a second run, so a repeated presentation fails the
            // test even before the final assert.
            root.presentWhenReady(pushed) { check(++presented == 1) }
            shadowOf(Looper.getMainLooper()).idle()
            root.childFragmentManager.beginTransaction().add(root.containerId, DialogFragment()).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            // A later unrelated attach gives a repeated presentation its chance to run; the
            // counter proves none did.
            activity.supportFragmentManager.beginTransaction().add(Fragment(), "other").commitNow()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(1, presented)
        } finally {
            RootViewState.configurationState.value = null
        }
    }

    @Test
    fun externalRouteOpensTheUrlOutsideTheApp() {
        val registry = ServiceRegistry()
        val context = Robolectric.setupActivity(FragmentActivity::class.java).application
        // Only Context is registered; the controller starts the outside activity from it.
        registry.register(Context::class, Lifetime.SINGLETON, Unit) { _ -> context }

        ConcreteRouteController(registry, MutableStateFlow(null)).openRoute(Route.External("https://example.org/tickets"), null)

        // Robolectric records started activities on the application's shadow; the next one must be
        // the view intent for the URL.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/tickets", started.dataString)
    }
}
