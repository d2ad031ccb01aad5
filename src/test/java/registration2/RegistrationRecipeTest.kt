package registration2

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
 * The Pelvalia registration recipe of a content archive: processing checks and copies its
 * config.json into the content directory, applying publishes it in RegistrationState (which the
 * attendee service and the registration screens read); reset clears it. The real app starts (the
 * recipe decodes with the container's Json).
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationRecipeTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val config = """
        {"apiUrl":"http://127.0.0.1:8710","activationUrl":"http://127.0.0.1:8710/activate",
         "deviceLinkingUrl":null,"userStateUpdateUrl":"http://127.0.0.1:8710/state","brandId":"b1",
         "eventId":"e1","project":"allstar","analytics":{"screenName":"registration"},
         "accountDeletionApiUrl":"http://127.0.0.1:8710/delete"}
    """.trimIndent()

    @Test
    fun processedConfigurationIsAppliedToTheRegistrationState() = runBlocking {
        val archive = folder.newFolder("archive").also { File(it, "config.json").writeText(config) }
        val content = folder.newFolder("content")
        val state = RegistrationState()
        val recipe = RegistrationRecipe(state)

        recipe.process(archive, content)
        recipe.apply(content)

        val applied = state.configFlow.value!!
        assertEquals("e1", applied.eventId)
        assertEquals("registration", applied.analytics.screenName)
        assertEquals("pelvalia/registration/", recipe.recipeName)
        recipe.reset()
        assertNull(state.configFlow.value)
    }

    @Test
    fun anArchiveWithoutConfigFailsAsARecipeFailure() {
        val recipe = RegistrationRecipe(RegistrationState())
        assertThrows(ContentManagerException.RecipeFailed::class.java) {
            runBlocking { recipe.process(folder.newFolder("empty"), folder.newFolder("out")) }
        }
    }
}
