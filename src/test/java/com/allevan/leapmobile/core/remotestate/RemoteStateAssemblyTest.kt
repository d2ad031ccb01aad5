package com.allevan.leapmobile.core.remotestate

import androidx.test.core.app.ApplicationProvider
import app.recipe.CoreConfigurationSerializer
import app.resolution.resolve
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import core.AppUtils
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ota.CoreServicesStubServer
import remotestate.RemoteStateDispatcher
import remotestate.RemoteStateSink
import java.net.URL

/**
 * The real app's remote-state sink: once the Core configuration names the project's remote-state
 * server (the stand-in), an entry that forces a dispatch is put there together with the app entry
 * queued at start (the install id).
 */
@RunWith(RobolectricTestRunner::class)
class RemoteStateAssemblyTest {

    @Test
    fun aForcedEntryReachesTheServerWithTheQueuedOnes() {
        val received = receivedWithAForcedEntry { }
        assertTrue(received, received.contains("\"favouriteTeam\"") && received.contains("\"installId\""))
    }

    @Test
    fun anAppEntryQueuedForAnotherProjectIsSentWithTheCurrentOnes() {
        val received = receivedWithAForcedEntry { sink ->
            // The current project's dispatcher is built first, then another project queues an app entry.
            sink.store(RemoteStateEntry("first", JsonPrimitive(1), RemoteStateEntry.Scope.APP), null)
            val built = System.currentTimeMillis() + 20_000
            while (sink.dispatchersByProject.isEmpty() && System.currentTimeMillis() < built) Thread.sleep(10)
            sink.store(RemoteStateEntry("appWide", JsonPrimitive("x"), RemoteStateEntry.Scope.APP), "other")
        }
        assertTrue(received, received.contains("\"favouriteTeam\"") && received.contains("\"appWide\""))
    }

    /** What the stand-in received once [before] has stored its entries and an entry forced a dispatch. */
    private fun receivedWithAForcedEntry(before: (RemoteStateDispatcher) -> Unit): String {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        CoreServicesStubServer().use { server ->
            val url = "${server.baseUrl}remotestate/allstar"
            container.resolve<CoreConfigurationSerializer>().state.value =
                CoreConfiguration(remoteState = CoreConfiguration.RemoteState(url, 10))

            val sink = container.resolve<RemoteStateSink>()
            assertTrue(sink is RemoteStateDispatcher)
            // The start built the project's dispatcher on the shipped configuration's server: the
            // next entry builds one on the stand-in's.
            val built = System.currentTimeMillis() + 20_000
            while ((sink as RemoteStateDispatcher).dispatchersByProject.isEmpty() && System.currentTimeMillis() < built) Thread.sleep(10)
            sink.dispatchersByProject.clear()
            before(sink)
            sink.store(RemoteStateEntry("favouriteTeam", JsonPrimitive("LAL"), forceDispatch = true), null)

            val deadline = System.currentTimeMillis() + 20_000
            var received = URL(url).readText()
            while (!received.contains("favouriteTeam") && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                received = URL(url).readText()
            }
            return received
        }
    }
}
