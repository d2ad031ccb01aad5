package com.allevan.leapmobile.lorroren.fullscreenmedia

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.leapmobile.lorroren.fullscreenmedia.ui.FullScreenMediaFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import navigation.initializer.FeatureInitializerException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import androidx.fragment.app.FragmentManager
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.app.MainActivity
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import org.junit.Test
import com.allevan.leapmobile.lorroren.color.loadPlainTheme
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.allevan.host.touch
import com.allevan.host.waitForRoot

/**
 * In the started app, the full-screen media feature is found by its recipe key, opens its screen
 * for a media name (the redirection names the media, the floating back and close buttons show),
 * and refuses params without the media's analytics; its close button closes the presented screen.
 */
@RunWith(RobolectricTestRunner::class)
class FullScreenMediaFeatureTest {

    private fun feature(): FeatureInitializer {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        return AppUtils.getApp().resolveInstance(
            FeatureInitializer::class, FeatureKey("LorroRen.FullScreenMedia", 1), ArgsBundle()
        ).second!!
    }

    @Test
    fun featureOpensTheMediaScreen() {
        val params = Json.parseToJsonElement("""{"name":"gallery_1","analytics":{"screenName":"Gallery"}}""")
        val feature = feature()

        val fragment = feature.createDialogFragment(params) as FullScreenMediaFragment
        assertEquals(feature.toRedirectionHash(params), fragment.getRedirectionHash())
        assertEquals("gallery_1", fragment.getRedirectionHash().identifier)

        // The screen paints itself in the theme's colors.
        loadPlainTheme()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, fragment.binding.navigateBackButton.visibility)
        assertEquals(View.VISIBLE, fragment.binding.navigateCloseButton.visibility)
    }

    @Test
    fun paramsWithoutAnalyticsAreRefused() {
        val params = Json.parseToJsonElement("""{"name":"gallery_1"}""")
        assertThrows(FeatureInitializerException.ParseFailedException::class.java) {
            feature().createDialogFragment(params)
        }
    }

    private fun media(manager: FragmentManager): List<FullScreenMediaFragment> =
        manager.fragments.filterIsInstance<FullScreenMediaFragment>() + manager.fragments.flatMap { media(it.childFragmentManager) }

    @Test
    fun closeClosesThePresentedMediaScreen() {
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            // Routes open over the root layout, once the activity has shown it.
            waitForRoot()
            val params = Json.parseToJsonElement("""{"name":"gallery_1","analytics":{"screenName":"Gallery"}}""")
            AppUtils.getApp().resolve<RouteController>().openRoute(Route.Present(FeatureInfo(FeatureKey("LorroRen.FullScreenMedia", 1), params)), null)
            shadowOf(Looper.getMainLooper()).idle()

            // The visible button (the floating action button, with its icon) takes the tap.
            val close = media(activity.supportFragmentManager).single().binding.navigateCloseButton.binding.fab
            assertNotNull(close.drawable)
            touch(close)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(media(activity.supportFragmentManager).isEmpty())
        }
    }
}
