package app.session

import logging.debug

internal class ApplyContentIfNeeded(private val manager: ConcreteSessionManager) {

    suspend operator fun invoke() {
        // While initializing, only values are resolved and the flag is cleared. Content is applied
        // only on later calls.
        if (manager.initializing) {
            manager.logger.debug("Initializing content")
            manager.valueResolver.resolve()
            manager.logger.debug("Finished initializing")
            manager.initializing = false
            return
        }
        manager.logger.debug("Looking for content to apply")
        // The active content is applied already (a content is its project, version, schema and
        // type): only another one is needed, and the open event database stays as it is.
        val content = manager.contentManager.latestContent?.takeIf { it != manager.contentManager.activeContent } ?: run {
            manager.logger.debug("No content to apply")
            return
        }
        // A null result from updateContent is logged the same way as no content.
        manager.contentManager.updateContent(content, false) ?: run {
            manager.logger.debug("No content to apply")
            return
        }
    }
}
