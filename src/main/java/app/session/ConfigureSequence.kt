package app.session

import kotlinx.coroutines.CancellationException
import logging.warn

/**
 * The OTA configure step: the content server is asked for a newer content; a new one is applied,
 * a new content server (another project) has the content applied again, and either rebuilds the
 * root layout.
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
    when {
        // The new content is applied as the project's content (as a project switch applies one).
        updated != null -> contentManager.updateContent(updated, true)
        rebuild -> applyContentIfNeeded(overwriteContent = false)
        else -> return
    }
    rootLayoutController.setupRootLayout()
}
