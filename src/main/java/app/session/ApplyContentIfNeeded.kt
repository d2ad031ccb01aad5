package app.session

import app.util.AppUtils

internal class ApplyContentIfNeeded(private val manager: ConcreteSessionManager) {

    suspend operator fun invoke() {
        // While initializing, only values are resolved and the flag is cleared. Content is applied
        // only on later calls.
        if (manager.initializing) {
            AppUtils.debug(manager.logger, "Initializing content")
            manager.valueResolver.resolve()
            AppUtils.debug(manager.logger, "Finished initializing")
            manager.initializing = false
            return
        }
        AppUtils.debug(manager.logger, "Looking for content to apply")
        val content = manager.contentManager.latestContent ?: run {
            AppUtils.debug(manager.logger, "No content to apply")
            return
        }
        // A null result from updateContent is logged the same way as no content.
        manager.contentManager.updateContent(content, false) ?: run {
            AppUtils.debug(manager.logger, "No content to apply")
            return
        }
    }
}
