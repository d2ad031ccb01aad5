package app.session

import logging.debug

internal class ListenDraftToggle(
    private val manager: ConcreteSessionManager
) {

    suspend operator fun invoke(packageName: String) {
        manager.logger.debug("Resume after draft content toggle")
        // A draft content comes from the content server with the passcode: its OTA step goes first.
        manager.configure(rebuild = false)
        manager.applyContentIfNeeded(overwriteContent = false)
        // This runs after the content step finishes, so setup sees any content it applied.
        manager.rootLayoutController.setupRootLayout()
    }
}
