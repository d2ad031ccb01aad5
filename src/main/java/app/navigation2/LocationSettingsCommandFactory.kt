package app.navigation2

import app.localization.LocalizationService
import app.location4.LocationService
import com.allevan.leapmobile.lorroren.commands.PresentLocationSettingsCommand

/**
 * Stateless factory: each call builds a new command from the given location service and localizer.
 */
object LocationSettingsCommandFactory : (LocationService, LocalizationService) -> PresentLocationSettingsCommand {
	override fun invoke(locationService: LocationService, localizer: LocalizationService): PresentLocationSettingsCommand {
		return PresentLocationSettingsCommand(locationService, localizer)
	}
}
