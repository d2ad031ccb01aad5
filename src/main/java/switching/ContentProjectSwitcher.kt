package switching

import app.content.manager.ContentManager
import app.recipe.CoreConfigurationSerializer
import app.recipe.CoreRecipe
import app.storage.StorageManager
import com.allevan.leapmobile.core.content.archive.ContentArchive
import com.allevan.leapmobile.core.content.manager.Content
import com.allevan.leapmobile.core.content.manager.State
import com.allevan.leapmobile.core.content.projectswitcher.ProjectParams
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ota.repository.OtaRepository
import app.di.dependencies
import app.resolution.resolve
import app.zip.UnzipOperation
import java.io.File
import java.time.Duration

/**
 * The app's [ProjectSwitcher]: fetches the newest content the project's content server lists,
 * unpacks its archive into the project's content folder (named by its content id, "project-0002",
 * as the projects' data cleaner keeps them), has the content manager process and apply it (which
 * makes the project current), then names the project's storage and points the content server
 * setting at the project's server (in the content's Core recipe as well). Any failure before the apply
 * leaves the current project as it is.
 */
class ContentProjectSwitcher(
    private val otaRepository: OtaRepository,
    private val contentManager: ContentManager,
    private val storage: StorageManager,
    private val coreConfiguration: CoreConfigurationSerializer,
    private val json: Json,
) : ProjectSwitcher {

    override suspend fun switchProject(params: ProjectParams) {
        // The draft passcode of the project (its session) opens its draft content too.
        val ota = otaRepository.getContents(params.project, params.otaApiUrl, TIMEOUT)
            .filter { it.projectId == params.project }
            .maxByOrNull { it.version ?: 0 }
            ?: throw NoSuchElementException("No content for project ${params.project}")
        val version = checkNotNull(ota.version)
        val archive = otaRepository.getArchiveFile(params.project, ota, TIMEOUT)
        val directory = File(storage.getFilesDirectory(), "%s-%04d".format(params.project, version))
        unpack(archive, directory)
        val content = Content(ContentArchive(directory, ""), version, ota.schema ?: 1, params.project, ota.type)
        // The archive is unpacked where the recipes read it: its recipes count as opened and processed.
        val keys = ContentManager.Build.shippedRecipeKeys(json, File(directory, "config.json"))
        content.addState(State.Opened(keys.mapTo(LinkedHashSet()) { it.info }))
        content.addState(State.Processed(keys))
        contentManager.deleteContent(content, true)
        contentManager.updateContent(content, true)
        storage.setProjectTag(params.project)
        val core = (coreConfiguration.state.value ?: CoreConfiguration()).copy(ota = CoreConfiguration.Ota(params.otaApiUrl))
        // Written into the content's Core recipe too, which each later application of it loads again.
        File(directory, "core/config.json").takeIf { it.isFile }?.let { CoreRecipe.ConfigurationWriter(core, it) }
        coreConfiguration.state.value = core
    }

    private suspend fun unpack(archive: File, directory: File) = withContext(Dispatchers.IO) {
        directory.deleteRecursively()
        directory.mkdirs()
        // The toolkit's unzip operation (it keeps every entry inside the folder).
        dependencies().resolve<UnzipOperation>().unzipEntry(archive, directory, "")
    }

    private companion object {
        val TIMEOUT: Duration = Duration.ofSeconds(30)
    }
}
