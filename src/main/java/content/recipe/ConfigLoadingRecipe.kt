package content.recipe

import app.compat.ConfigurationHolder
import app.serialization.ComponentSerializable
import oc0.t1_2
import java.io.File

abstract class ConfigLoadingRecipe<C : ComponentSerializable<C>, H : ConfigurationHolder>(
    protected val configurationHolder: H,
    loader: (String) -> C,
    write: (C, File) -> Unit,
) : BaseContentRecipe<C>(loader, write) {

    /**
     * Parses the directory's config.json and publishes it through the holder's flow, which is cast
     * to t1_2.
     */
    override suspend fun loadConfig(file: File) {
        (configurationHolder.flow as t1_2<C>).value = loader(ContentRecipe.configFile(file).readText())
    }
}
