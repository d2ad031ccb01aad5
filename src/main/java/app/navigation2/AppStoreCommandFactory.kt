package app.navigation2

import app.localization.LocalizationService
import app.util.Logging
import com.allevan.leapmobile.lorroren.commands.PresentAppStoreCommand

/**
 * Stateless factory: each call builds a new command from the given localizer and logger.
 */
object AppStoreCommandFactory : (LocalizationService, Logging) -> PresentAppStoreCommand {
	override fun invoke(localizer: LocalizationService, logger: Logging): PresentAppStoreCommand {
		return PresentAppStoreCommand(localizer, logger)
	}
}
