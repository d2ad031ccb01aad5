/*
 * Unpacks the content archive named by the app's packaged run configuration into a temporary
 * folder. It runs four config-loading recipes over it, each writing its configuration into a
 * content folder and then applying it to its holder. Recipe wraps ConfigLoadingRecipe with a
 * decoder built from the given serializer and a writer that serializes the configuration back to a
 * file. apply is given the folder that process wrote into. The first test checks a value in each
 * holder. The second checks that a missing or wrong config leaves the holder empty, and that
 * process names the failing recipe.
 */
package content.recipe

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.iplocation.IPLocationConfigurationHolder
import app.location.support.LocationConfigurationHolder
import app.recipe.CoreConfigurationSerializer
import app.services.ServiceAspect
import app.services.ServicesConfigurationHolder
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.location.recipe.LocationConfiguration
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import com.allevan.leapmobile.core.services.iplocation.IPLocationConfiguration
import com.allevan.leapmobile.core.services.manager.ServicesConfiguration
import com.allevan.leapmobile.core.content.manager.ContentManagerException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipInputStream

/**
 * The content archive shipped in the app's assets, opened and applied by config-loading recipes
 * with the app's own configuration holders.
 */
// A plain Application: this reads the packaged assets only, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentArchiveTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val json = Json { ignoreUnknownKeys = true }

    /** A recipe of the archive, built as the app's recipes are: key, folder, holder, decoder. */
    private class Recipe<C : ComponentSerializable<C>, H : ConfigurationHolder<C>>(
        override val key: ContentRecipeKey,
        override val recipeName: String,
        holder: H,
        serializer: KSerializer<C>,
    ) : ConfigLoadingRecipe<C, H>(
        holder,
        { Json.decodeFromString(serializer, it) },
        { config, file -> file.parentFile?.mkdirs(); file.writeText(config.serialize()) },
    )

    /**
     * Reads the archive's file name from content.fileName in the run configuration. It then
     * extracts every non-directory entry under its relative path into a fresh folder.
     */
    private fun unpackShippedArchive(): File {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val run = json.parseToJsonElement(context.assets.open("content/run_configuration.json").reader().readText())
        val fileName = run.jsonObject["content"]!!.jsonObject["fileName"]!!.jsonPrimitive.content
        val out = folder.newFolder("unarchived")
        // Entries are read one after another. copyTo reads only the current entry, because
        // ZipInputStream ends each entry's data at its boundary.
        ZipInputStream(context.assets.open(fileName)).use { zip ->
            generateSequence { zip.nextEntry }.filterNot { it.isDirectory }.forEach { entry ->
                File(out, entry.name).apply { parentFile!!.mkdirs() }.outputStream().use { zip.copyTo(it) }
            }
        }
        return out
    }

    @Test
    fun shippedArchiveIsProcessedAndAppliedByItsRecipes() = runBlocking {
        val unarchived = unpackShippedArchive()
        val content = folder.newFolder("content")
        val core = CoreConfigurationSerializer()
        val ipLocation = IPLocationConfigurationHolder()
        val location = LocationConfigurationHolder()
        val services = ServicesConfigurationHolder()
        // Each recipeName is a relative folder used under both the unarchived and the content
        // root.
        val recipes = listOf(
            Recipe(ContentRecipeKey("Core", 1), "core", core, CoreConfiguration.serializer()),
            Recipe(ContentRecipeKey("Core.IPLocationService", 1), "core/iplocation", ipLocation, IPLocationConfiguration.serializer()),
            Recipe(ContentRecipeKey("Core.Location", 1), "core/location", location, LocationConfiguration.serializer()),
            Recipe(ContentRecipeKey("Core.Services", 1), "core/services", services, ServicesConfiguration.serializer()),
        )
        // The archive's configuration names the recipes to apply (these among them).
        val enabled = json.parseToJsonElement(File(unarchived, "config.json").readText()).jsonObject["recipes"]!!.jsonArray
            .map { it.jsonObject["key"]!!.jsonObject["name"]!!.jsonPrimitive.content }
        // Every key name used here must be listed among the archive's recipes, or the test fails
        // before any processing.
        assertTrue(enabled.containsAll(recipes.map { it.key.name }))

        for (recipe in recipes) {
            // process reads the recipe's folder in the unarchived tree and writes the folder of
            // the same name under content; apply then reads that content folder.
            recipe.process(File(unarchived, recipe.recipeName), File(content, recipe.recipeName))
            recipe.apply(File(content, recipe.recipeName))
        }

        // Only the OTA url's scheme and host are checked, so any port passes.
        assertTrue(core.configFlow.value!!.ota!!.url.startsWith("http://127.0.0.1:"))
        assertEquals("http://127.0.0.1:8703/iplocation", ipLocation.configuration.value!!.endpoint)
        assertEquals(listOf(1, 2), location.flow.value!!.regions.map { it.id })
        assertEquals(hashSetOf(ServiceAspect("ticketing")), services.state.value!!.comingSoonDisabledAspects)
    }

    @Test
    fun aRecipeWithoutItsConfigFailsAsThatRecipe() = runBlocking {
        val holder = IPLocationConfigurationHolder()
        val recipe = Recipe(ContentRecipeKey("Core.IPLocationService", 1), "core/iplocation", holder, IPLocationConfiguration.serializer())
        // The empty folder holds no config, so process fails with RecipeFailed carrying this exact
        // recipe.
        val failure = runCatching { recipe.process(folder.newFolder("empty"), folder.newFolder("out")) }.exceptionOrNull()
        assertTrue(failure is ContentManagerException.RecipeFailed)
        assertEquals(recipe, (failure as ContentManagerException.RecipeFailed).recipe)
        // A failed process leaves the holder unset.
        assertNull(holder.flow.value)
        // This is valid JSON without the configuration's fields: apply fails on it and the holder
        // stays null.
        val bad = folder.newFolder("bad").also { File(it, "config.json").writeText("{\"nope\":1}") }
        assertFalse(runCatching { recipe.apply(bad) }.isSuccess)
        assertNull(holder.flow.value)
    }
}
