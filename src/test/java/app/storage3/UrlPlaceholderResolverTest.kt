/*
 * Resolves URL placeholders against an in-memory local storage. Each braced placeholder names a
 * key with a shorthand prefix, may index into the stored JSON, and may end in "?" to make it
 * optional. Stored values are JSON text. The resolved value is form-encoded into the URL.
 */
package app.storage3

import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import kotlinx.serialization.json.Json
import logbuilder.LoggingRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Placeholders in a URL are read from local storage, scoped to the project, and form-encoded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UrlPlaceholderResolverTest {

    /**
     * Backs the storage below, so each test can write keys directly and see what the resolver
     * reads.
     */
    private val stored = HashMap<StorageKey, String>()
    private val storage = object : LocalStorage {
        override fun set(key: StorageKey, value: String) { stored[key] = value }
        override fun get(key: StorageKey): String? = stored[key]
    }

    @Before
    fun container() {
        // Each test gets a fresh container whose only registered service is a Json singleton,
        // installed as the app before the resolver is used.
        val registry = ServiceRegistry()
        registry.register(Json::class, Lifetime.SINGLETON, Unit) { Json }
        AppUtils.setApp(AppConfig(LoggingRegistry(), registry, RuntimeEnvironment.getApplication()))
    }

    @Test
    fun placeholdersAreResolvedFromLocalStorage() {
        // The JSON string carries a trailing space, which does not reach the URL.
        storage[StorageKey("allstar/city")] = "\"New York \""
        // The path ['seat']['row'] indexes into this stored object and yields 12.
        storage[StorageKey("allstar/user/profile")] = """{"seat":{"row":12}}"""
        storage[StorageKey("installation/id")] = "7"
        val url = UrlPlaceholderResolver("allstar", storage)
            .resolveUrl("https://h/{@/city}/{~/profile['seat']['row']}?i={%/id}&o={@/none?}")
        // "New York " becomes New+York: the space is form-encoded as "+" and the trailing space is
        // gone. The missing optional {@/none?} becomes empty.
        assertEquals("https://h/New+York/12?i=7&o=", url)
    }

    @Test
    fun aRequiredPlaceholderMustBeStored() {
        val resolver = UrlPlaceholderResolver("allstar", storage)
        assertThrows(IllegalArgumentException::class.java) { resolver.resolveUrl("https://h/{@/city}") }
        storage[StorageKey("allstar/city")] = "{\"a\":1}"
        // A stored object is no value for a placeholder without a path.
        assertThrows(IllegalArgumentException::class.java) { resolver.resolveUrl("https://h/{@/city}") }
        // A URL without placeholders passes through unchanged, even after re-scoping to another
        // project.
        assertEquals("https://h/other", resolver.withProject("p").resolveUrl("https://h/other"))
    }
}
