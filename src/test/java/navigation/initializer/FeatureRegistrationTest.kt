/*
 * Registers FeatureInitializer factories in a ServiceRegistry under FeatureKey values and resolves
 * them through resolveInstance with a FeatureKey built anew, so a match depends on name and
 * version rather than on the same key object.
 */
package navigation.initializer

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import container.api.ArgsBundle
import container.registry.ServiceRegistry
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A recipe's feature is found by its key: name and version both select the initializer. */
class FeatureRegistrationTest {

    /**
     * Keeps the key it was built with and builds only a redirection hash; asking it for a dialog
     * throws.
     */
    private class NamedFeature(override val key: FeatureKey) : FeatureInitializer {
        override fun toRedirectionHash(element: JsonElement?): RedirectionHash = RedirectionHash(key)
        override fun createDialogFragment(element: JsonElement?): DialogFragment =
            throw UnsupportedOperationException("not built in this test")
    }

    @Test
    fun anInitializerIsResolvedByItsFeatureKey() {
        val registry = ServiceRegistry()
        val list = FeatureKey("LorroRen.List", 1)
        val web = FeatureKey("LorroRen.WebView", 1)
        registry.registerFeature(list) { NamedFeature(list) }
        registry.registerFeature(web) { NamedFeature(web) }

        // resolveInstance returns a pair, and its second element is the instance. The key here is
        // a new object with the same name and version as list.
        val found = registry.resolveInstance(FeatureInitializer::class, FeatureKey("LorroRen.List", 1), ArgsBundle()).second

        assertTrue(found is NamedFeature)
        assertEquals(list, found!!.key)
        // The hash is built from the stored key, so it equals the hash of list.
        assertEquals(RedirectionHash(list), found.toRedirectionHash(null))
    }

    @Test
    fun anotherVersionOfAFeatureIsNotRegistered() {
        val registry = ServiceRegistry()
        registry.registerFeature(FeatureKey("LorroRen.Sample", 1)) { NamedFeature(FeatureKey("LorroRen.Sample", 1)) }

        // A key with the same name but version 2 resolves to null instead of throwing.
        assertNull(registry.resolveInstance(FeatureInitializer::class, FeatureKey("LorroRen.Sample", 2), ArgsBundle()).second)
    }
}
