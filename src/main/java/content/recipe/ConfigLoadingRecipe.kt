package content.recipe

import app.serialization.ComponentSerializable
import java.io.File

abstract class ConfigLoadingRecipe<C : ComponentSerializable<C>, H : ConfigurationHolder<C>>(
    protected val configurationHolder: H,
    loader: (String) -> C,
    write: (C, File) -> Unit,
) : BaseContentRecipe<C>(loader, write) {

    /**
     * Parses the directory's config.json and publishes it through the holder's flow.
     */
    override suspend fun loadConfig(file: File) {
        configurationHolder.flow.value = loader(ContentRecipe.configFile(file).readText())
    }
}
