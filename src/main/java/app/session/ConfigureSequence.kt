package app.session

import kotlinx.coroutines.CancellationException
import logging.warn

/**
 * The OTA configure step: the content server is asked for a newer content, which is applied; for
 * a new content server (another project, its content applied by the switch) the root layout is
 * rebuilt.
 */
internal suspend fun ConcreteSessionManager.configureSequence(rebuild: Boolean) {
    val updated = try {
        otaManager().checkForUpdates()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logger.warn("Content update check failed", e)
        null
    }
    // The new content is applied as the project's content (as a project switch applies one).
    if (updated != null) contentManager.updateContent(updated, true)
    if (rebuild) rootLayoutController.setupRootLayout()
}
