/*
 * Reads a recipe config file, decodes it into a root view configuration and publishes it through
 * the holder; writing back goes through writeToPath.
 */
package rootview

import app.onboarding.RootViewConfigurationHolder
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import app.serialization.ComponentSerializable
import app.serialization.decodeFromString
import com.allevan.leapmobile.core.data.writeToPath
import com.allevan.leapmobile.lorroren.rootview.RootViewConfiguration
import content.recipe.BaseContentRecipe
import content.recipe.ContentRecipe
import java.io.File

/**
 * A [BaseContentRecipe] that handles parsing a [RootViewConfiguration] from a file & storing it in a [RootViewConfigurationHolder]
 */
internal open class RootViewConfigFileLoader(
    private val holder: RootViewConfigurationHolder
) : BaseContentRecipe<RootViewConfiguration>(
    loader = ComponentSerializable.Companion::decodeFromString,
    write = RootViewConfiguration::writeToPath,
) {
    override val key: ContentRecipeKey = ContentRecipeKey("LorroRen.RootView", 1)

    override val recipeName: String = "lorroRen/rootView"

    override suspend fun loadConfig(file: File) {
        // The file is resolved through ContentRecipe.configFile before reading; if decoding
        // throws, the exception propagates and the holder is left untouched.
        ContentRecipe.configFile(file)
            .readText()
            .let(loader)
            .also { config ->
                holder.configuration = config
                // The configuration is assigned before it is emitted, so a collector that reads
                // holder.configuration sees the same config.
                holder.channel.emit(config)
            }
    }
}
