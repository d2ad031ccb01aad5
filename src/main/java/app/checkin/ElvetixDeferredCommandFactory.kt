package app.checkin

import app.storage3.UrlPlaceholderResolver as LocalStorage
import com.allevan.leapmobile.pelvalia.PelvaliaAPI
import app.account3.DeviceSessionManager
import app.util.Logger2 as Logging

/**
 * Creates the elvetix command from its four dependencies, passed through in the same order.
 */
internal class ElvetixDeferredCommandFactory : (PelvaliaAPI, LocalStorage, DeviceSessionManager, Logging) -> ElvetixDeferredCommand {
    override fun invoke(
        pelvaliaApi: PelvaliaAPI,
        localStorage: LocalStorage,
        deviceSessionManager: DeviceSessionManager,
        logging: Logging
    ): ElvetixDeferredCommand {
        return ElvetixDeferredCommand(pelvaliaApi, localStorage, deviceSessionManager, logging)
    }
}
