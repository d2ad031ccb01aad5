package event.recipe

import app.serialization.ComponentSerializable
import app.serialization.decodeFromString
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.data.writeToPath
import com.allevan.leapmobile.event.recipe.EventConfiguration
import content.recipe.ContentRecipe
import content.recipe.Resettable
import content.recipe.TryContentRecipe
import event.EventDataProcessor
import event.RoomEventDataProcessor
import java.io.File

/**
 * The event content recipe (folder event/ of the content): its config.json becomes the
 * [EventConfiguration] of [configurationHolder], its event data goes through [dataProcessor] into
 * the event database.
 */
open class EventRecipe(
    private val dataProcessor: EventDataProcessor,
    protected val configurationHolder: EventRecipeBase,
) : TryContentRecipe, Resettable {

    companion object {
        val recipeKey = ContentRecipeKey("Event", 1)
    }

    open override val key: ContentRecipeKey = recipeKey

    protected val path = "event/"

    override val recipeName: String
        get() = path

    override suspend fun process(unarchivedDirectory: File, contentDirectory: File) =
        tryToProcess(unarchivedDirectory, contentDirectory)

    override suspend fun apply(contentDirectory: File) = tryToApply(contentDirectory)

    suspend fun tryToProcess(unarchivedDirectory: File, contentDirectory: File) =
        tryToExecute { processArchive(unarchivedDirectory, contentDirectory) }

    open suspend fun tryToApply(contentDirectory: File) = tryToExecute { loadConfig(contentDirectory) }

    /**
     * The configuration is decoded before it is written, then the event data is processed.
     */
    override suspend fun processArchive(unarchivedDirectory: File, contentDirectory: File) {
        val configuration = decode(ContentRecipe.configFile(unarchivedDirectory))
        if (unarchivedDirectory != contentDirectory) {
            configuration.writeToPath(ContentRecipe.configFile(contentDirectory))
        }
        dataProcessor.process(unarchivedDirectory, contentDirectory)
    }

    /**
     * A content applied straight from its archive (the shipped one) has not been processed yet:
     * its event data is processed in place first.
     */
    override suspend fun loadConfig(file: File) {
        val configuration = decode(ContentRecipe.configFile(file))
        if (!File(file, RoomEventDataProcessor.DATABASE_NAME).exists()) {
            dataProcessor.process(file, file)
        }
        dataProcessor.apply(file)
        configurationHolder.state.value = configuration
    }

    override fun reset() {
        configurationHolder.state.value = null
    }

    private fun decode(file: File): EventConfiguration =
        ComponentSerializable.decodeFromString<EventConfiguration>(file.readText())
}
