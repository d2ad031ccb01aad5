/*
 * Registers BuildInfoProvider as a singleton in a bare ServiceRegistry. It checks that two
 * resolutions return the same instance, and that the instance reports the sandbox's SDK level and
 * the package's version name.
 */
package buildinfo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.resolution.unwrapInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildInfoProviderTest {
    @Test
    fun answersTheDeviceSdkAndTheAppVersionAndResolvesAsASingleton() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val registry = ServiceRegistry()
        // With Lifetime.SINGLETON and tag Unit, the factory's result is kept and returned for each
        // later resolve with that tag.
        registry.register(BuildInfoProvider::class, Lifetime.SINGLETON, Unit) { BuildInfoProvider(app) }

        val info = registry.resolveInstance(BuildInfoProvider::class, Unit, ArgsBundle()).unwrapInstance()

        assertSame(info, registry.resolveInstance(BuildInfoProvider::class, Unit, ArgsBundle()).unwrapInstance())
        assertEquals(35, info.sdkVersion())
        val versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The expected name is read from the package manager rather than fixed, and compared
        // through toString.
        assertEquals(versionName.toString(), info.libraryVersion())
    }
}
