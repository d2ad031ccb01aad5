package deferredcommand

import actionmode.ActionModeOwner
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import app.storage3.InMemoryStorage
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.deferredcommand.DeferredCommand
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandAssembly
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandKey
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandState
import container.registry.Lifetime
import container.registry.ServiceRegistry
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The deferred command service as DeferredCommandAssembly registers it: a deferred state is kept
 * in local storage and run through the registered command of its key while the network is up;
 * what the command returns is kept for the next run, the rest is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeferredCommandServiceTest {

    private class Retrying : DeferredCommand {
        override val key = DeferredCommandKey()
        val runs: MutableList<DeferredCommandState> = Collections.synchronizedList(ArrayList())

        /** Until set, each run asks to be run again. */
        @Volatile
        var done = false

        override suspend fun execute(state: DeferredCommandState): Set<DeferredCommandState> {
            runs += state
            return if (done) emptySet() else setOf(state)
        }
    }

    @Test
    fun deferredStateRunsWhileOnlineAndIsKeptOnlyWhenReturned() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val localStorage = UrlPlaceholderResolver("p", InMemoryStorage())
        val command = Retrying()
        val registry = ServiceRegistry()
        DeferredCommandAssembly().bind(registry)
        registry.register(DeferredCommand::class, Lifetime.SINGLETON, "retrying") { command }
        registry.register(Context::class, Lifetime.PROVIDER, Unit) { context }
        registry.register(logging.Logger::class, Lifetime.SINGLETON, Unit) { logging.Logger(context) }
        registry.register(UrlPlaceholderResolver::class, Lifetime.SINGLETON, Unit) { localStorage }
        val service = registry.resolve<ActionModeOwner>()

        val state = DeferredCommandState(DeferredCommandKey(), byteArrayOf(1, 2))
        runBlocking { service.defer(state) }
        // Run, and returned by its command: still stored, data and all.
        waitFor { command.runs.isNotEmpty() }
        waitFor { DeferredCommandStorage(localStorage.installationStore).commands == setOf(state) }
        assertTrue(command.runs.all { it == state && it.data!!.contentEquals(byteArrayOf(1, 2)) })

        // The next run (here: the app back in the foreground) finishes it.
        command.done = true
        (service as ConcreteDeferredCommandService).onStart(androidx.lifecycle.ProcessLifecycleOwner.get())
        waitFor { DeferredCommandStorage(localStorage.installationStore).commands.isEmpty() }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
