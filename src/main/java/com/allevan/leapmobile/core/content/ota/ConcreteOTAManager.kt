package com.allevan.leapmobile.core.content.ota

import app.content.manager.ContentManager
import app.draftcontent.DraftContentManager
import app.util.Logger2
import com.allevan.leapmobile.core.content.archive.ContentArchive
import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration
import com.allevan.leapmobile.core.content.manager.Content
import com.allevan.leapmobile.core.content.manager.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import logging.debug
import logging.info
import ota.repository.OtaRepository
import secrets.Secrets
import app.di.dependencies
import app.resolution.resolve
import app.zip.UnzipOperation
import java.io.File
import java.time.Duration

/**
 * The content update check (written from the wiring table that builds it and the session's OTA
 * configure step): asks the content server at [url] for the contents of the active project,
 * and a newer one than the app holds (a draft only while the project has a draft passcode; only
 * of the [runContent] schema this build reads) is downloaded, unpacked beside the app's contents
 * and processed by the [contentManager], which then serves it as the project's latest content
 * for the session to apply.
 */
class ConcreteOTAManager(
    private val otaRepository: OtaRepository,
    private val contentManager: ContentManager,
    private val draftContentManager: DraftContentManager,
    private val runContent: RunConfiguration.Content,
    private val url: String,
    // The archives are plain zip files here: no archive secret is kept (as for the shipped one).
    private val secrets: Secrets,
    private val logger: Logger2,
) {

    /** The newer content processed, or null when the server has none for this app. */
    suspend fun checkForUpdates(): Content? {
        val active = contentManager.activeContent
        val project = active.project
        val drafts = draftContentManager.passcodeFor(project) != null
        // With draft content off a draft's version is known no longer: the published content applies again.
        val known = (contentManager.getContentsForProject(project) + active).filter { drafts || it.type != OTAContent.Type.Draft }.maxOfOrNull { it.version } ?: 0
        val newest = otaRepository.getContents(project, url, TIMEOUT)
            .filter { it.projectId == project && (it.schema ?: runContent.schema) == runContent.schema }
            .filter { drafts || it.type != OTAContent.Type.Draft }
            .maxByOrNull { it.version ?: 0 }
        val version = newest?.version
        if (newest == null || version == null || version <= known) {
            logger.debug("No newer content for $project than version $known")
            return null
        }
        val archive = otaRepository.getArchiveFile(project, newest, TIMEOUT)
        val directory = File(active.archive.file.parentFile, "%s-%04d".format(project, version))
        unpack(archive, directory)
        val content = Content(ContentArchive(directory, ""), version, newest.schema ?: runContent.schema, project, newest.type)
        // The archive is unpacked where the recipes read it: its recipes count as opened and processed.
        val keys = ContentManager.Build.shippedRecipeKeys(Json, File(directory, "config.json"))
        content.addState(State.Opened(keys.mapTo(LinkedHashSet()) { it.info }))
        content.addState(State.Processed(keys))
        contentManager.deleteContent(content, true)
        logger.info("Downloaded OTA content: $content")
        return content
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
