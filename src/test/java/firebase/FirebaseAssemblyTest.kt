/*
 * Binds the services manager and Firebase assemblies into a fresh ServiceRegistry, then registers
 * by hand a context, logger, flow provider, URL resolver and named coroutine scope before anything
 * is resolved. The test drives the "firebase" ProviderListener only through the registry.
 * Publishing a ServicesConfiguration to the holder switches it on. Calling AspectToggler.enable
 * with the firebase aspect and false switches it off.
 */
package firebase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.iplocation.FlowProvider
import app.resolution.resolve
import app.services.AspectToggler
import app.services.ServiceAspect
import app.services.ServicesConfigurationHolder
import app.storage3.InMemoryStorage
import app.storage3.UrlPlaceholderResolver
import com.allevan.firebase.FirebaseAssembly
import com.allevan.leapmobile.core.services.manager.ServicesConfiguration
import com.allevan.leapmobile.core.services.manager.ServicesManagerAssembly
import container.registry.Lifetime
import container.registry.ServiceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import provider.ProviderListener

/**
 * Firebase analytics as FirebaseAssembly registers it (here without a FirebaseApp: the stand-in)
 * is one of the AspectToggler's switches: off at start, on with the services configuration, and
 * off again when consent to its aspect is withdrawn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebaseAssemblyTest {

    @Test
    fun consentSwitchTurnsAnalyticsOnAndOff() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val registry = ServiceRegistry()
        ServicesManagerAssembly().bind(registry)
        FirebaseAssembly().bind(registry)
        registry.register(Context::class, Lifetime.PROVIDER, Unit) { context }
        registry.register(logging.Logger::class, Lifetime.SINGLETON, Unit) { logging.Logger(context) }
        registry.register(FlowProvider::class, Lifetime.SINGLETON, Unit) {
            // The flow provider's flow starts true and is never changed by the test.
            object : FlowProvider { override val flow: StateFlow<Boolean> = MutableStateFlow(true) }
        }
        registry.register(UrlPlaceholderResolver::class, Lifetime.SINGLETON, Unit) { UrlPlaceholderResolver("p", InMemoryStorage()) }
        // Dispatchers.Unconfined runs a collector on the calling thread until its first
        // suspension, so a state change takes effect before the next assertion runs, with no
        // waiting.
        registry.register(CoroutineScope::class, Lifetime.SINGLETON, "singleThreadScope") { CoroutineScope(Dispatchers.Unconfined) }

        // The cast fails the test if the listener registered as "firebase" has any other type.
        val analytics = registry.resolve<ProviderListener>("firebase") as AnalyticsStandIn
        val toggler = registry.resolve<AspectToggler>()
        assertFalse(analytics.enabled)

        // A default ServicesConfiguration with no fields set is enough to switch the listener on.
        registry.resolve<ServicesConfigurationHolder>().state.value = ServicesConfiguration()
        assertTrue(analytics.enabled)

        // Only the firebase aspect is turned off, and that alone disables the listener.
        toggler.enable(hashSetOf(ServiceAspect("firebase")), false)
        assertFalse(analytics.enabled)
    }
}
