/*
 * Exposes the SettingWidgetDefaults constructor as a two-argument function object. It passes the
 * metrics tracker and the route controller in the order received.
 */
package app.factory

import app.metrics.MetricsTracker
import tv.SettingWidgetDefaults
import app.navigation3.RouteController

object MetricsRouteFactory2 : (MetricsTracker, RouteController) -> SettingWidgetDefaults {
    override fun invoke(metricsTracker: MetricsTracker, routeController: RouteController): SettingWidgetDefaults {
        return SettingWidgetDefaults(metricsTracker, routeController)
    }
}
