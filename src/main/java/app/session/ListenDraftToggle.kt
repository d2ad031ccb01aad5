package app.session

import logging.debug

internal class ListenDraftToggle(
    private val manager: ConcreteSessionManager
) {

    suspend operator fun invoke(packageName: String) {
        manager.logger.debug("Resume after draft content toggle")
        // The OTA configure step (a draft content comes from the content server with the passcode)
        // applies the content and then sets the root layout up, so setup sees any content it applied.
        manager.configure(rebuild = true)
    }
}
