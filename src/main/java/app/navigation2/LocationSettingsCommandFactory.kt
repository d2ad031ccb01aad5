/*
 * Stateless factory object that builds a new PresentLocationSettingsCommand from a LocationService
 * and a Localizer on each call.
 */
package app.navigation2

import localization.Localizer
import app.location4.LocationService
import com.allevan.leapmobile.lorroren.commands.PresentLocationSettingsCommand

object LocationSettingsCommandFactory : (LocationService, Localizer) -> PresentLocationSettingsCommand {
	override fun invoke(locationService: LocationService, localizer: Localizer): PresentLocationSettingsCommand {
		return PresentLocationSettingsCommand(locationService, localizer)
	}
}
