/*
 * Tests the root-view recipe loader. apply reads config.json from a directory into the
 * configuration holder and emits the same configuration on the holder's channel. process writes
 * the parsed configuration into a content directory. A config whose feature has no key fails as
 * RecipeFailed and leaves the holder untouched. Each test fetches the application context first,
 * so the Robolectric app exists before the loader runs.
 */
package rootview

import androidx.test.core.app.ApplicationProvider
import app.onboarding.RootViewConfigurationHolder
import com.allevan.leapmobile.core.content.manager.ContentManagerException
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The root recipe ("lorroRen/rootView"): its config.json names the feature the root layout shows. */
@RunWith(RobolectricTestRunner::class)
class RootViewConfigFileLoaderTest {
    @get:Rule
    val temp = TemporaryFolder()

    @Test
    fun appliesTheRootFeatureToTheHolderAndItsChannel() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val holder = RootViewConfigurationHolder()
        val dir = temp.newFolder("rootView")
        // A feature key pairs a name with a version; here that is LorroRen.TabBar at version 1.
        File(dir, "config.json").writeText("""{"feature":{"key":{"name":"LorroRen.TabBar","version":1}}}""")

        RootViewConfigFileLoader(holder).apply(dir)

        // first() waits for the channel's emission and must return the very configuration apply
        // stored in the holder.
        assertEquals(FeatureKey("LorroRen.TabBar", 1), holder.configuration?.feature?.key)
        assertEquals(holder.configuration, holder.channel.first())
        // process() writes the parsed configuration into the content directory.
        val content = temp.newFolder("content")
        // A second loader works on the same holder. process reads the source directory and writes
        // config.json into the content directory.
        RootViewConfigFileLoader(holder).process(dir, content)
        assertTrue(File(content, "config.json").readText().contains("LorroRen.TabBar"))
    }

    @Test
    fun aBrokenConfigFailsAsTheRecipeAndLeavesTheHolderAlone() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val holder = RootViewConfigurationHolder()
        val dir = temp.newFolder("rootView")
        // A feature object without its key is the broken case.
        File(dir, "config.json").writeText("""{"feature":{}}""")

        val failure = runCatching { RootViewConfigFileLoader(holder).apply(dir) }.exceptionOrNull()

        // The parse problem surfaces as ContentManagerException.RecipeFailed, and the holder's
        // configuration stays null.
        assertTrue(failure is ContentManagerException.RecipeFailed)
        assertNull(holder.configuration)
    }
}
