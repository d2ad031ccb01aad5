package app.factory

import app.metrics.AggregateMetricsService
import tv.SettingWidgetDefaults
import app.navigation3.RouteController

/**
 * Metrics comes first here, matching the SettingWidgetDefaults constructor, unlike the route-first
 * factories nearby.
 */
object MetricsRouteFactory2 : (AggregateMetricsService, RouteController) -> SettingWidgetDefaults {
    override fun invoke(metricsTracker: AggregateMetricsService, routeController: RouteController): SettingWidgetDefaults {
        return SettingWidgetDefaults(metricsTracker, routeController)
    }
}
