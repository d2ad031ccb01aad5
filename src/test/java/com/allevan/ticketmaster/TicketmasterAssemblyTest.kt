/*
 * Points the sign-in and discovery base URLs at a local server through system properties before
 * each test, and clears them afterwards. Each test loads recipe config from temporary folders and
 * binds RouteController to a fresh AppCompatActivity's content container. It then decodes a
 * command from JSON, resolves its handler through CommandResolver and runs it with a
 * DialogFragment host. Finally it polls the fragment tree until the presented page appears and
 * checks the arguments the page received.
 */
package com.allevan.ticketmaster

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.lorroren.color.ColorsRecipe
import app.navigation3.RouteController
import app.resolution.resolve
import binder.NavigationBinder
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import com.allevan.leapmobile.lorroren.commands.system.CommandResolver
import com.allevan.leapmobile.lorroren.navigation.PresentedFragment
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import com.allevan.ticketmaster.recipe.TicketmasterSettings
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.bumptech.glide.Glide
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import container.api.ArgsBundle
import core.AppUtils
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Ticketmaster feature as the app's start joins it (TicketmasterAssembly among the default
 * assemblies): its recipe fills the configuration holder, and the Ticketmaster.ShowPurchase
 * command, dispatched as content names it, opens the purchase page for the event in a container.
 */
@RunWith(RobolectricTestRunner::class)
class TicketmasterAssemblyTest {

    @Before
    fun pointAtStandIns() {
        // Set before anything is resolved, so code that reads these properties during the test
        // gets the local server's URLs.
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
        System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
    }

    @After
    fun clearSettings() {
        // Cleared so the URLs do not leak into later tests run in the same JVM.
        System.clearProperty("dranotix.auth.baseUrl")
        System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
        // The pre-purchase screen's image loader is process-wide: later tests get a fresh one.
        Glide.tearDown()
    }

    /**
     * Each call makes a new temporary folder holding a config.json, the folder form that the
     * recipes' loadConfig takes.
     */
    private fun folderWith(config: String): File =
        Files.createTempDirectory("recipe").toFile().also { File(it, "config.json").writeText(config) }

    @Test
    fun showPurchaseCommandFromContentOpensThePurchasePage() {
        val app = AppUtils.getApp()
        // Colour values as JSON objects with a light entry, spliced into the theme below.
        val white = "{\"light\": \"#FFFFFFFF\"}"
        val black = "{\"light\": \"#000000FF\"}"
        val colors = folderWith(
            """{"defaultTheme": {"default": {"content": {"background": $white},
            "topBar": {"background": $white, "item": $black}, "statusBar": {"light": "dark", "dark": "light"},
            "text": {"normal": $black, "highlight": $black}, "foreground": {"normal": $black},
            "background": {"normal": $white}, "border": {"normal": $black}}, "override": {}}}"""
        )
        val ticketmaster = folderWith(
            """{"appName": "Stand-in Club", "androidConsumerKey": "test-api-key", "region": "US",
            "environment": "Production", "quickLogin": false, "autoLogin": false,
            "closeIcon": "close", "logoutIcon": "logout"}"""
        )
        // runBlocking makes both recipe loads finish before the assert reads the configuration
        // holder.
        runBlocking {
            // The second element of resolveInstance's result is the recipe instance; !! throws if
            // none is registered.
            app.resolveInstance(ColorsRecipe::class, "recipe", ArgsBundle()).second!!.loadConfig(colors)
            app.resolve<TicketmasterSettings>("recipe").loadConfig(ticketmaster)
        }
        // The consumer key written to the settings recipe's config must show up in the holder's
        // configuration.
        assertEquals("test-api-key", app.resolve<TicketmasterConfigurationHolder>().configuration.value!!.androidConsumerKey)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because an AppCompatActivity needs an AppCompat theme when
        // it creates its views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = DialogFragment()
        // An empty DialogFragment, added with a tag and no container and committed synchronously,
        // serves as the host passed to the handler.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        (app.resolve<RouteController>() as NavigationBinder).bind(activity.supportFragmentManager, android.R.id.content)

        // Decoded with the app's own Json instance so its configuration applies to the command's
        // format.
        val command = app.resolve<Json>().decodeFromString(
            CommandInfo.serializer(),
            """{"key": {"name": "Ticketmaster.ShowPurchase", "version": 1},
            "params": {"eventId": "vvG1IZ4kQx1", "marketDomain": "US"}}""",
        )
        // Looked up by its key as the app's command executor does.
        val handler = app.resolve<CommandResolver>().resolve(command.key)!!
        // handle returns a flow; its first value must be true.
        assertTrue(runBlocking { handler.handle(command.params, host).first() })

        // Polls for up to 15 seconds, idling the main looper and sleeping 5 ms each round.
        val deadline = System.currentTimeMillis() + 15_000
        // Expects one PresentedFragment in the activity, a single child inside it, and one
        // PurchaseFragment among that child's children; any mismatch yields null and polling
        // continues.
        fun purchase() = activity.supportFragmentManager.fragments.filterIsInstance<PresentedFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.singleOrNull()?.childFragmentManager?.fragments?.filterIsInstance<PurchaseFragment>()?.singleOrNull()
        while (purchase() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The arguments are read under the configuration class's name; the !! on purchase() throws
        // if the page never appeared.
        val website = purchase()!!.requireArguments().getParcelable<TMPurchaseWebsiteConfiguration>(
            TMPurchaseWebsiteConfiguration::class.java.name,
        )!!
        assertEquals("vvG1IZ4kQx1", website.eventId)
        // The command's marketDomain "US" has to arrive as TMMarketDomain.US.
        assertEquals(TMMarketDomain.US, website.hostType)
    }

    @Test
    fun showAttractionCommandOpensThePrePurchasePageForTheAttraction() {
        // Only the settings recipe is loaded here; the colours recipe is not.
        val app = AppUtils.getApp()
        runBlocking {
            app.resolve<TicketmasterSettings>("recipe").loadConfig(
                folderWith(
                    """{"appName": "Stand-in Club", "androidConsumerKey": "test-api-key", "region": "US",
                    "environment": "Production", "quickLogin": false, "autoLogin": false,
                    "closeIcon": "close", "logoutIcon": "logout"}""",
                ),
            )
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        (app.resolve<RouteController>() as NavigationBinder).bind(activity.supportFragmentManager, android.R.id.content)

        val command = app.resolve<Json>().decodeFromString(
            CommandInfo.serializer(),
            """{"key": {"name": "Ticketmaster.ShowAttraction", "version": 1}, "params": {"attractionId": "K8vZ9171oZ7"}}""",
        )
        val handler = app.resolve<CommandResolver>().resolve(command.key)!!
        assertTrue(runBlocking { handler.handle(command.params, host).first() })

        val deadline = System.currentTimeMillis() + 15_000
        // Same fragment path as the purchase test, ending in a PrePurchaseBaseFragment.
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<PresentedFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.singleOrNull()?.childFragmentManager?.fragments?.filterIsInstance<PrePurchaseBaseFragment>()?.singleOrNull()
        while (page() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val website = page()!!.requireArguments().getParcelable<TMPrePurchaseWebsiteConfiguration>(
            TMPrePurchaseWebsiteConfiguration::class.java.name,
        )!!
        // The page's entity must be an attraction carrying the attractionId from the command.
        assertEquals("K8vZ9171oZ7", (website.abstractEntity as DiscoveryAttraction).discoveryID)
        assertEquals(TMMarketDomain.US, website.hostType)
        // Moves the activity through its teardown before the test ends.
        controller.destroy()
    }
}
