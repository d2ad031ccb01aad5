/*
 * Bundles the route controller and localizer that screenshot handling needs.
 */
package screen

import localization.Localizer
import app.navigation3.RouteController

data class ScreenshotAlertConfig(
    val routeController: RouteController,
    val localizationService: Localizer,
)
