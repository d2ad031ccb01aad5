/*
 * Stateless factory object that builds a new PresentAppStoreCommand from the given Localizer and
 * Logger2 on each call.
 */
package app.navigation2

import localization.Localizer
import app.util.Logger2
import com.allevan.leapmobile.lorroren.commands.PresentAppStoreCommand

object AppStoreCommandFactory : (Localizer, Logger2) -> PresentAppStoreCommand {
	override fun invoke(localizer: Localizer, logger: Logger2): PresentAppStoreCommand {
		return PresentAppStoreCommand(localizer, logger)
	}
}
