package com.allevan.leapmobile.lorroren.webview

import android.os.Looper
import com.allevan.host.waitForRoot
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.leapmobile.lorroren.webview.ui.WebViewFragment
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.Assert.assertEquals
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

/**
 * In the started app, the web page feature opens its screen on the page's URL with its
 * placeholders filled in, but keeps the URL as written when the filled-in text is no web URL; a
 * page that is no https page goes to another app and its screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewFeatureTest {

    private fun open(url: String): WebViewFragment {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val feature = AppUtils.getApp().resolveInstance(FeatureInitializer::class, WebViewFeature.FEATURE_KEY, ArgsBundle()).second!!
        val params = Json.parseToJsonElement("""{"url":"$url","analytics":{"screenName":"Tickets"}}""")
        return feature.createDialogFragment(params) as WebViewFragment
    }

    @Test
    fun thePageLoadsItsResolvedUrl() {
        val fragment = open("https://tickets.example.com/{%/id?}")
        assertEquals("https://tickets.example.com/", fragment.data.url)
        // The redirection keeps the URL as the recipe wrote it.
        assertEquals("https://tickets.example.com/{%/id?}", fragment.getRedirectionHash().identifier)

        // The screen paints itself in the theme's colors.
        loadPlainTheme()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://tickets.example.com/", shadowOf(fragment.binding.webview).lastLoadedUrl)
    }

    @Test
    fun aUrlThatResolvesToNoWebUrlIsKeptAsWritten() {
        assertEquals("{%/id?}", open("{%/id?}").data.url)
    }

    private fun pages(manager: FragmentManager): List<WebViewFragment> =
        manager.fragments.filterIsInstance<WebViewFragment>() + manager.fragments.flatMap { pages(it.childFragmentManager) }

    @Test
    fun aPageThatIsNoHttpsPageGoesToAnotherAppAndItsScreenCloses() {
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            // Routes open over the root layout, once the activity has shown it.
            waitForRoot()
            val params = Json.parseToJsonElement("""{"url":"http://tickets.example.com/","analytics":{"screenName":"Tickets"}}""")
            AppUtils.getApp().resolve<RouteController>().openRoute(Route.Present(FeatureInfo(WebViewFeature.FEATURE_KEY, params)), null)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("http://tickets.example.com/", shadowOf(activity).nextStartedActivity.dataString)
            assertTrue(pages(activity.supportFragmentManager).isEmpty())
        }
    }
}
