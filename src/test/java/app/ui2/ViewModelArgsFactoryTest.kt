/*
 * Checks that ViewModelArgsFactory hands its arguments to a view model factory registered in the
 * service registry, and falls back to the class's no-argument constructor when none is registered.
 * Each test first calls container(), which installs a fresh registry as the app's so the factory
 * resolves from it.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import logbuilder.LoggingRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewModelArgsFactoryTest {

    /**
     * The one-argument constructor is used by the registered factory; the no-argument one is for
     * the fallback path and leaves name null.
     */
    class NamedViewModel(val name: String?) : ViewModel() {
        constructor() : this(null)
    }

    /**
     * Must run before create, because AppUtils.setApp replaces the app config the factory reads;
     * the registry is returned so a test can register into it.
     */
    private fun container(): ServiceRegistry {
        val registry = ServiceRegistry()
        AppUtils.setApp(AppConfig(LoggingRegistry(), registry, RuntimeEnvironment.getApplication()))
        return registry
    }

    @Test
    fun theContainerBuildsTheViewModelWithTheFactorysArgs() {
        // View models are registered under ViewModel with their class as the tag.
        container().register(ViewModel::class, Lifetime.PROVIDER, NamedViewModel::class.java) { _, args ->
            NamedViewModel(args.values[0] as String)
        }
        val viewModel = ViewModelArgsFactory("seat 12").create(NamedViewModel::class.java)
        assertEquals("seat 12", viewModel.name)
    }

    @Test
    fun withoutARegistrationTheNoArgumentConstructorIsUsed() {
        container()
        assertNull(ViewModelArgsFactory("ignored").create(NamedViewModel::class.java).name)
    }
}
