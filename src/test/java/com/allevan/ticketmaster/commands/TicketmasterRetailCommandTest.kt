/*
 * Drives TicketmasterRetailCommand through the app's resolved RouteController, bound to a
 * Robolectric AppCompatActivity's content view, and then inspects the fragments it presents. Each
 * test calls run, which loads a colors recipe, builds the activity with a DialogFragment host and
 * binds the navigator. It then handles a JSON request naming an event ID and the US market domain,
 * and requires the flow's first value to be true. With a configuration set, the container holds a
 * PurchaseFragment whose arguments carry that event. A "checkout_dismissed" result on the
 * activity's manager sends the web view back to its first history entry, and onPurchaseClosed
 * removes the container. With an empty holder, the container is presented but has no child.
 */
package com.allevan.ticketmaster.commands

import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.navigation3.RouteController
import app.resolution.resolve
import binder.NavigationBinder
import com.allevan.leapmobile.lorroren.navigation.ContainerFragment
import com.allevan.leapmobile.lorroren.navigation.PresentedFragment
import com.allevan.ticketmaster.recipe.TicketmasterConfiguration
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import com.allevan.ticketmaster.recipe.TicketmasterEnvironment
import com.allevan.ticketmaster.recipe.TicketmasterRegion
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.retail.R
import app.lorroren.color.ColorsRecipe
import container.api.ArgsBundle
import core.AppUtils
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The purchase command as the app runs it (KibaApplication's container, its route controller):
 * it opens a container over the asking fragment and the purchase page inside it for the event;
 * the checkout's result, set on the activity's manager, reaches that page.
 */
@RunWith(RobolectricTestRunner::class)
class TicketmasterRetailCommandTest {

    /**
     * These are process-wide system properties, so each test sets them here and clearProperty
     * removes them afterwards; otherwise they would stay set for later tests.
     */
    @Before
    fun pointAtStandIns() {
        // The auth base URL is SignInDiscoveryStandIns.baseUrl with "auth/" appended, while the
        // discovery property below takes the base URL unchanged.
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
        System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
    }

    @After
    fun clearSettings() {
        System.clearProperty("dranotix.auth.baseUrl")
        System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
    }

    /**
     * Polls the condition, idling the main looper and sleeping 5 ms between checks, for at most 15
     * seconds. On timeout it returns quietly, so the caller's next assertion or !! is what fails.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The colors recipe the purchase page's brand colour comes from. */
    private fun loadColors() {
        // These JSON colour objects are spliced into config.json below in place of $white and
        // $black.
        val white = "{\"light\": \"#FFFFFFFF\"}"
        val black = "{\"light\": \"#000000FF\"}"
        // Each call writes into a new temporary directory; loadConfig is given that directory and
        // reads config.json from it.
        val colors = Files.createTempDirectory("colors").toFile()
        File(colors, "config.json").writeText(
            """{"defaultTheme": {"default": {"content": {"background": $white},
            "topBar": {"background": $white, "item": $black}, "statusBar": {"light": "dark", "dark": "light"},
            "text": {"normal": $black, "highlight": $black}, "foreground": {"normal": $black},
            "background": {"normal": $white}, "border": {"normal": $black}}, "override": {}}}"""
        )
        // resolveInstance returns a pair whose second element is the ColorsRecipe, and !! fails
        // the test if it is null. runBlocking finishes loading before run builds the activity.
        runBlocking {
            AppUtils.getApp().resolveInstance(ColorsRecipe::class, "recipe", ArgsBundle()).second!!.loadConfig(colors)
        }
    }

    /**
     * Loads the colours first, because the purchase page takes its brand colour from that recipe.
     */
    private fun run(holder: TicketmasterConfigurationHolder): Pair<AppCompatActivity, TicketmasterRetailCommand> {
        loadColors()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the not-yet-created activity; AppCompatActivity throws during setup
        // unless its theme is an AppCompat one.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = DialogFragment()
        // commitNow attaches the host synchronously, so it is already in the manager when handle
        // receives it.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // The resolved controller is cast to NavigationBinder and bound to the activity's manager
        // and android.R.id.content; the cast throws if the resolved type does not implement it.
        val navigator = AppUtils.getApp().resolve<RouteController>()
        (navigator as NavigationBinder).bind(activity.supportFragmentManager, android.R.id.content)

        val command = TicketmasterRetailCommand(navigator, holder)
        val params = buildJsonObject {
            put("eventId", JsonPrimitive("vvG1IZ4kQx1"))
            put("marketDomain", JsonPrimitive("US"))
        }
        // first() waits for the flow's first value only; a false value fails the test here.
        assertTrue(runBlocking { command.handle(params, host).first() })
        return activity to command
    }

    /** The screen presented over the activity's content (the route controller's PresentedFragment). */
    private fun presented(activity: AppCompatActivity) =
        (activity.supportFragmentManager.fragments.single { it is PresentedFragment } as PresentedFragment).childFragmentManager.fragments.single()

    @Test
    fun purchaseOpensInItsContainerAndHearsTheCheckoutResult() {
        val holder = TicketmasterConfigurationHolder()
        holder.configuration.value = TicketmasterConfiguration(
            "Stand-in Club", "test-api-key", TicketmasterRegion.US, TicketmasterEnvironment.Production,
            quickLogin = false, autoLogin = false, closeIcon = "close", logoutIcon = "logout",
        )
        val (activity, command) = run(holder)

        // Presentation happens asynchronously, so the test waits until the command's container has
        // at least one child fragment.
        idleUntil { command.containerFragment?.childFragmentManager?.fragments?.isNotEmpty() == true }
        val container = command.containerFragment!!
        // assertSame checks identity: the command's container must be the one fragment inside the
        // route controller's PresentedFragment.
        assertSame(container, presented(activity))
        // The purchase page sits in the container's frameLayoutId; the cast fails if another
        // fragment type is there.
        val purchase = container.childFragmentManager.findFragmentById(container.frameLayoutId) as PurchaseFragment
        // The website configuration is stored in the arguments under its class's fully qualified
        // name.
        val website = purchase.requireArguments().getParcelable<TMPurchaseWebsiteConfiguration>(
            TMPurchaseWebsiteConfiguration::class.java.name,
        )!!
        assertEquals("vvG1IZ4kQx1", website.eventId)
        assertEquals(TMMarketDomain.US, website.hostType)

        // Back from checkout: the page goes back to the first page of its history.
        idleUntil { purchase.view != null }
        // The web view exists only once the fragment has a view, which is why the code waits for
        // purchase.view first.
        val webView = purchase.requireView().findViewById<WebView>(R.id.webView)!!
        // Two history entries are pushed, an event page and then a checkout page, and checkout is
        // loaded so that it is the current page.
        shadowOf(webView).pushEntryToHistory("https://www.eventpass-us.example/event/vvG1IZ4kQx1")
        shadowOf(webView).pushEntryToHistory("https://www.eventpass-us.example/checkout/order")
        webView.loadUrl("https://www.eventpass-us.example/checkout/order")
        val first = "https://www.eventpass-us.example/event/vvG1IZ4kQx1"
        // The empty Bundle is the result; idling the looper delivers it to the purchase page's
        // listener.
        activity.supportFragmentManager.setFragmentResult("checkout_dismissed", Bundle())
        shadowOf(Looper.getMainLooper()).idle()
        // After the result, the last URL loaded must be the first history entry, not the checkout
        // URL.
        assertEquals(first, shadowOf(webView).lastLoadedUrl)

        // Closing the purchase closes its container.
        command.onPurchaseClosed()
        // Idling runs the pending fragment transaction that removes the container.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(command.containerFragment)
        assertTrue(activity.supportFragmentManager.fragments.none { it is ContainerFragment })
    }

    @Test
    fun withoutConfigurationTheContainerStaysEmpty() {
        val (activity, command) = run(TicketmasterConfigurationHolder())
        // The extra idle runs any pending transactions, so that the emptiness check below is not
        // made too early.
        idleUntil { command.containerFragment != null }
        shadowOf(Looper.getMainLooper()).idle()
        val container = command.containerFragment!!
        assertSame(container, presented(activity))
        // Without a configuration nothing is added to the container, yet it is still the presented
        // fragment.
        assertTrue(container.childFragmentManager.fragments.isEmpty())
    }
}
