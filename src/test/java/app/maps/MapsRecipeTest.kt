package app.maps

import com.allevan.leapmobile.core.content.manager.ContentManagerException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The maps recipe of a content archive: processing decodes and copies its config.json, applying
 * publishes the locations in MapsState (which the location list, detail and geo map read); reset
 * clears it. The real app starts (the recipe decodes with the container's Json).
 */
@RunWith(RobolectricTestRunner::class)
class MapsRecipeTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun processedLocationsAreAppliedToTheMapsState() = runBlocking {
        val archive = folder.newFolder("archive").also {
            File(it, "config.json").writeText(
                """{"locations":{"gate-a":{"title":"loc.gateA","tags":["entrance"],"priority":1},"court":{"title":"loc.court"}}}"""
            )
        }
        val content = folder.newFolder("content")
        val state = MapsState()
        val recipe = MapsRecipe(state)

        recipe.process(archive, content)
        recipe.apply(content)

        val locations = state.flow.value!!.locations!!
        assertEquals(listOf("gate-a", "court"), locations.keys.toList())
        assertEquals(listOf("entrance"), locations.getValue("gate-a").tags)
        assertNull(locations.getValue("court").priority)
        assertEquals("maps", recipe.recipeName)
        recipe.reset()
        assertNull(state.flow.value)
    }

    @Test
    fun aLocationWithoutTitleFailsTheRecipe() {
        val archive = folder.newFolder("bad").also {
            File(it, "config.json").writeText("""{"locations":{"gate-a":{"tags":[]}}}""")
        }
        assertThrows(ContentManagerException.RecipeFailed::class.java) {
            runBlocking { MapsRecipe(MapsState()).process(archive, folder.newFolder("out")) }
        }
    }
}
