/*
 * Drives the tickets-scan screen through the app's container against a local HTTP server created
 * for each test instance. In the first test, the saved credentials let the fetch succeed, and the
 * barcodes are read back from the Compose semantics tree. The second test holds a failing endpoint
 * open to check that cached tickets outlast the failure, and the third opens the main activity by
 * link to reach the sign-in. showTickets builds the fragment from the feature's JSON params and
 * attaches it to a fresh activity. idleUntil and waitForCodes run queued main-looper work between
 * checks, because main-thread work only runs when the test idles the looper.
 */
package com.allevan.leapmobile.ticketing.ticketsscan

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.app.MainActivity
import com.allevan.host.find
import com.allevan.host.openLink
import com.allevan.host.touch
import com.allevan.host.waitForRoot
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment
import com.allevan.leapmobile.ticketing.models.Ticket
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState
import container.registry.Lifetime
import core.AppUtils
import kb.garviVexSettings
import obrorel.ObroRelAction
import storagehelpers.ticketStorageOf
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import eventservices.EventServicesStubs
import secrets.Secrets
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The tickets-scan screen as the app's feature registration opens it: it fetches the signed-in
 * member's tickets from the provider's stand-in and shows each one's scannable code; opened from
 * the start with no member, its expired session leads to the provider's sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class ObroRelScreenTest {
    private val server = EventServicesStubs.start(0)
    /**
     * Built from the port the server actually bound, read back from server.address, so the
     * provider's requests reach this test's server.
     */
    private val baseUrl = "http://127.0.0.1:${server.address.port}/ticketing/"

    /**
     * Stops the server after each test so its port and handlers do not outlive the test.
     */
    @After
    fun stop() = server.stop(0)

    /** The tickets screen of the provider at [apiUrl], shown in an activity. */
    private fun showTickets(apiUrl: String): ObroRelFragment {
        // The JSON is the feature's params: the provider block's apiUrl decides which server path
        // the provider calls, which lets a test aim it at a path that answers differently; the
        // cast throws if the feature creates another fragment type.
        val fragment = AppUtils.getApp().resolve<FeatureInitializer>(ObroRelFeature.FEATURE_KEY).createDialogFragment(
            Json.parseToJsonElement(
                """{"provider":{"key":{"name":"Ticketing.Provider.Showclix","version":1},"params":{"apiUrl":"$apiUrl"}},
                "featureLink":"app://tickets/login","analytics":{"screenName":"Tickets"},
                "images":{"loading":"loading","noTickets":"none","logout":"logout"},"ticketBackgroundColor":"#FFFFFF"}"""
            )
        ) as ObroRelFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns; it is added as a plain fragment into the content container, not shown as a
        // dialog.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun listsTheMembersTicketsWithBarcodes() {
        val app = AppUtils.getApp()
        app.serviceRegistry.register(Secrets::class, Lifetime.SINGLETON, Unit) { _, _ -> Secrets(mapOf("showclixApi" to "app-secret")) }
        // The server's member table gets this e-mail with secret "validation", and the same pair
        // is saved in the settings below, so the screen fetches as that member.
        EventServicesStubs.members["fan@example.com"] = "validation"
        val settings = garviVexSettings(app.resolve<UrlPlaceholderResolver>().projectStore)
        settings.username.set("fan@example.com")
        settings.secret.set("validation")

        val fragment = showTickets(baseUrl)
        // findCompose walks the fragment's view tree to the first ComposeView, whose semantics
        // waitForCodes reads.
        val compose = fragment.requireView().let { findCompose(it as ViewGroup) }

        // The voided ticket is left out; each code is drawn as a barcode described by its code.
        assertEquals(listOf("T-1001", "T-2001"), waitForCodes(compose, 2))
    }

    @Test
    fun aFailedFetchKeepsTheTicketsCachedMeanwhile() {
        val app = AppUtils.getApp()
        app.serviceRegistry.register(Secrets::class, Lifetime.SINGLETON, Unit) { _, _ -> Secrets(mapOf("showclixApi" to "app-secret")) }
        val requested = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The handler signals that the request arrived, then blocks until release is counted down,
        // then answers 500 with no body; the fetch stays in flight for as long as the test needs.
        server.createContext("/down/") { ex -> requested.countDown(); release.await(); ex.sendResponseHeaders(500, -1); ex.close() }
        val fragment = showTickets("http://127.0.0.1:${server.address.port}/down/")
        // Reads the ticket list from the scan view model's current state; the cast assumes the
        // state is an ObroRelState.
        fun tickets() = (fragment.getScanViewModel().scanner.state.value as ObroRelState).tickets

        // While the fetch is in flight, tickets reach the cache and the screen loads them.
        assertTrue(requested.await(15, TimeUnit.SECONDS))
        val cached = listOf(Ticket(id = "T-3001", title = "Cup Final", qrCode = "T-3001"))
        // The ticket is written to storage while the fetch is still blocked, and LoadCachedTickets
        // is dispatched so the screen reads it from there.
        app.resolve<UrlPlaceholderResolver>().projectStore.ticketStorageOf().tickets.set(cached)
        fragment.getScanViewModel().scanner.dispatch(ObroRelAction.LoadCachedTickets)
        idleUntil { tickets() == cached }
        // Only now does the server answer 500, after the cached list is already on screen.
        release.countDown()
        // A short wait for the tickets to change, which is expected to run out; the assert then
        // checks the failed fetch left the cached list in place.
        idleUntil(3_000) { tickets() != cached }
        assertEquals(cached, tickets())
    }

    @Test
    fun withNoMemberTheExpiredSessionOpensTheSignIn() {
        // use closes the activity controller when the block ends.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            waitForRoot()
            openLink("kiba://myTickets", server.address.port)
            // No member signed in: the stand-in answers 401, an expired session.
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // Confirms the expired-session dialog with its positive button, which should lead to
            // the sign-in page.
            touch((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

            fun signIn() = find(controller.get().supportFragmentManager, GarviVexLoginFragment::class.java)
            idleUntil { signIn()?.isResumed == true }
            assertTrue(signIn()?.isResumed == true)
        }
    }

    /**
     * Each round runs all queued main-looper tasks, then sleeps 50 ms so the server's and other
     * background threads can progress; on timeout it returns quietly, so callers assert
     * afterwards.
     */
    private fun idleUntil(millis: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Depth-first: runCatching turns the exception that firstNotNullOf throws for a subtree with
     * no ComposeView into null, so the search moves on to the next sibling; it throws only when no
     * branch has one.
     */
    private fun findCompose(group: ViewGroup): ComposeView =
        (0 until group.childCount).map { group.getChildAt(it) }.firstNotNullOf {
            it as? ComposeView ?: (it as? ViewGroup)?.let { child -> runCatching { findCompose(child) }.getOrNull() }
        }

    /**
     * Returns whatever codes it holds at timeout, possibly fewer than count, so the caller's
     * assert shows the actual list.
     */
    private fun waitForCodes(view: ComposeView, count: Int): List<String> {
        val end = System.currentTimeMillis() + 15_000
        var codes = emptyList<String>()
        while (codes.size < count && System.currentTimeMillis() < end) {
            // Sending apply notifications pushes state writes to composition before the clock is
            // advanced 50 ms.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The ComposeView's first child is its compose root, which exposes the layout and
            // semantics hooks used here.
            val root = view.getChildAt(0) as ViewRootForTest
            // The carousel composes its cards when it is measured.
            root.measureAndLayoutForTest()
            // Unmerged nodes are read, and the first content description of each node is taken;
            // nodes without one are dropped.
            codes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() }
        }
        return codes
    }
}
