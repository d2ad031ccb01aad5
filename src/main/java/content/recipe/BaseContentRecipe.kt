/*
 * Processes an unpacked archive whose content is a single config.json. It requires the directory
 * to exist and contain that file, parses the text with the supplied loader, then writes the result
 * to the content directory's config.json. The method is final, so subclasses provide only
 * loadConfig.
 */
package content.recipe

import app.serialization.ComponentSerializable
import java.io.File

abstract class BaseContentRecipe<C : ComponentSerializable<C>>(
    protected val loader: (String) -> C,
    protected val write: (C, File) -> Unit,
) : TryContentRecipe {

    final override suspend fun processArchive(
        unarchivedDirectory: File,
        contentDirectory: File,
    ) {
        require(unarchivedDirectory.isDirectory) {
            "Unarchived directory is not a proper directory"
        }

        if (!ContentRecipe.configFile(unarchivedDirectory).exists()) {
            throw IllegalArgumentException("No config file found.")
        }

        val configText = ContentRecipe.configFile(unarchivedDirectory).readText()
        val config = loader(configText)

        write(config, ContentRecipe.configFile(contentDirectory))
    }
}
