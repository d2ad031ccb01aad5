/*
 * Builds the handler from DeeplinkHandlerFactory, using reflection proxies for the route resolver
 * and route controller. It records each route opened and each text passed to onResult, then feeds
 * it QR scan results. One test checks, scan by scan, which of the two lists a URL lands in.
 */
package app.checkin

import app.navigation3.RouteController
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import deeplink.DeepLinkResolver
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The check-in scanner's handler: a `deeplink` parameter opens its route (or, with no route,
 * passes the scan on), a `moduleID` is passed on as a scan of its own, anything else unchanged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeeplinkHandlerTest {

    private val opened = ArrayList<Route>()
    private val scans = ArrayList<String>()

    private val resolver = proxy<DeepLinkResolver> { name, args ->
        if (name == "resolveRoute" && args[0] == "app://known") Route.External("https://known") else null
    }
    /**
     * Records each route passed to openRoute and answers null to every call.
     */
    private val routes = proxy<RouteController> { name, args ->
        if (name == "openRoute") opened += args[0] as Route
        null
    }
    /**
     * Collects the text of each scan the handler passes on.
     */
    private val handler = DeeplinkHandlerFactory()(resolver, routes).also { h -> h.onResult { scans += it.text } }

    private fun scan(text: String) = handler.handleDeeplink(Result(text, null, emptyArray(), BarcodeFormat.QR_CODE))

    @Test
    fun scansAreRoutedByTheirParameters() {
        // With both parameters present, the deeplink's route opens and the moduleID is not passed
        // on.
        scan("https://x/?deeplink=app://known&moduleID=m1")
        assertEquals(listOf<Route>(Route.External("https://known")), opened)
        assertEquals(emptyList<String>(), scans)

        scan("https://x/?deeplink=app://unknown")
        scan("https://x/?moduleID=m1")
        scan("https://x/?moduleID=")
        scan("https://x/plain")
        // An unknown deeplink and an empty moduleID pass the whole scan text on; moduleID=m1
        // passes on just m1.
        assertEquals(listOf("https://x/?deeplink=app://unknown", "m1", "https://x/?moduleID=", "https://x/plain"), scans)
        assertEquals(1, opened.size)
    }

    /**
     * args is null for a method with no parameters, so an empty array stands in for it before
     * answer reads it.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T
}
