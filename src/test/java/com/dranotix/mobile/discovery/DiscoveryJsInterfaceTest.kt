/*
 * Tests the discovery web bridge and the toolbar web activity under Robolectric. A dynamic proxy
 * stands in for DiscoveryListener and records each call's method name and arguments, so the test
 * can check both the order of calls and the payloads. The bridge test sends a title, an event id
 * and supported paths, then checks which URLs on the set domain count as handled paths. The
 * activity tests build the artist, venue and category intents, launch the activity with each one,
 * and read the URL its web view loaded last.
 */
package com.dranotix.mobile.discovery

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranotix.mobile.discovery.base.DiscoveryWebviewBaseToolbarActivity
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.util.DiscoveryUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Robolectric supplies the Android framework, so the tests can create activities and web views and
 * use Uri on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoveryJsInterfaceTest {

    /**
     * Each entry is one listener call: the method name and its argument list, or an empty list
     * when the call had no arguments.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    // Records every listener call the bridge makes (method name and arguments).
    private val listener = Proxy.newProxyInstance(
        DiscoveryListener::class.java.classLoader, arrayOf(DiscoveryListener::class.java)
    ) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        // The proxy returns null as the result of every listener call.
        null
    } as DiscoveryListener

    @Test
    fun pagePayloadsReachTheListenerAndSupportedPathsStayInTheWebView() {
        val bridge = DiscoveryJsInterface(listener)

        bridge.appviewSetTitle("""{"title":"Summer Tour"}""")
        bridge.appviewGoToEventDetailsPage("""{"eventID":"EV42"}""")
        // The domain is set before the supported paths arrive and before the URL checks, which
        // compare against this host.
        DiscoveryUtils.domain = "www.discovery-home.example"
        bridge.appviewSetSupportedURLs("""{"supportedUrl":[{"paths":["artist/*","venue/*"]}]}""")

        // Each payload led to exactly one listener call, in the same order the page sent them.
        assertEquals(listOf("didSetTitle", "didLoadEvent", "didSetSupportedUrls"), calls.map { it.first })
        assertEquals("Summer Tour", calls[0].second[0])
        assertEquals("EV42", calls[1].second[0])
        // The supported-URL payload reaches the listener as an ArraySupportedUrl object rather
        // than as a raw string.
        val urls = calls[2].second[0] as ArraySupportedUrl
        assertEquals(listOf("artist/*", "venue/*"), urls.supportedUrl.single().paths)
        // The bridge's own client registered the page's paths: they are handled in the web view,
        // other paths on the domain go to the listener as external URLs.
        assertTrue(DiscoveryUtils.doesUrlContainHandledPath(Uri.parse("https://www.discovery-home.example/artist/K8")))
        // The same domain with a path that was not registered does not count as handled.
        assertFalse(DiscoveryUtils.doesUrlContainHandledPath(Uri.parse("https://www.discovery-home.example/help/faq")))
    }

    @Test
    fun theToolbarActivityShowsItsToolbarAndTheArtistPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = DiscoveryWebviewBaseToolbarActivity.createArtistIntent(context, "K8vZ9171oZ7", null)
        // setup() takes the activity through create, start and resume, which is when the web view
        // loads its first page.
        val activity = Robolectric.buildActivity(DiscoveryWebviewBaseToolbarActivity::class.java, intent).setup().get()

        assertNotNull(activity.findViewById<View>(R.id.toolbar))
        val webView = activity.findViewById<DiscoveryWebView>(R.id.discovery_web_view)
        // The shadow web view exposes the last URL given to it, which must contain the artist id.
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("artist/K8vZ9171oZ7"))
    }

    @Test
    fun theVenueAndCategoryIntentsLoadTheirPages() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        for ((intent, path) in listOf(
            DiscoveryWebviewBaseToolbarActivity.createVenueIntent(context, "KovZpZAFaJeA", null) to "venue/KovZpZAFaJeA",
            DiscoveryWebviewBaseToolbarActivity.createCategoryIntent(context, "concerts", null) to "/concerts",
        )) {
            val activity = Robolectric.buildActivity(DiscoveryWebviewBaseToolbarActivity::class.java, intent).setup().get()
            val webView = activity.findViewById<DiscoveryWebView>(R.id.discovery_web_view)
            // lastLoadedUrl can be null, and orEmpty turns that into a plain assertion failure
            // instead of a NullPointerException.
            assertTrue(shadowOf(webView).lastLoadedUrl.orEmpty().contains(path))
        }
    }
}
