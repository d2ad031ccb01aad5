package remotestate.android

import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.core.localization.recipe.LocalizationConfiguration
import content.recipe.ContentRecipe
import content.recipe.TryContentRecipe
import kotlinx.serialization.json.Json
import localization2.LocalizationStore
import java.io.File

/** The names the localization recipe is built and extended under. */
typealias JsonStateCollector = FileStateCollector
typealias BaseFileStateCollector = FileStateCollector

/**
 * The localization recipe ("core/localization"): its config.json names the locales, each in a file
 * <locale>.json beside it. Applying it loads those files into the localization store, and the
 * configuration's default locale becomes the store's current one.
 */
open class FileStateCollector(
    private val json: Json,
    private val store: LocalizationStore,
) : TryContentRecipe {
    final override val recipeName: String = "core/localization"
    val basePath: String get() = recipeName
    final override val key: ContentRecipeKey = ContentRecipeKey("Core.Localization", 1)

    override suspend fun loadConfig(file: File) = collectFile(file)

    open suspend fun collectFile(file: File) {
        val configuration = decode(ContentRecipe.configFile(file).readText())
        store.loadContent(configuration, file)
        store.setCurrentLocale(configuration.defaultLocale)
    }

    /**
     * The configuration is parsed first, so an archive whose config the app cannot read is
     * refused before anything is copied; then the config and every locale file it names are
     * copied into the content directory.
     */
    override suspend fun processArchive(unarchivedDirectory: File, contentDirectory: File) {
        require(unarchivedDirectory.isDirectory) { "Unarchived directory is not a proper directory" }
        val configFile = ContentRecipe.configFile(unarchivedDirectory)
        require(configFile.exists()) { "No config file found." }
        val configuration = decode(configFile.readText())
        contentDirectory.mkdirs()
        configFile.copyTo(ContentRecipe.configFile(contentDirectory), overwrite = true)
        for (locale in configuration.locales) {
            File(unarchivedDirectory, "$locale.json").copyTo(File(contentDirectory, "$locale.json"), overwrite = true)
        }
    }

    private fun decode(text: String): LocalizationConfiguration =
        json.decodeFromString(LocalizationConfiguration.serializer(), text)
}
