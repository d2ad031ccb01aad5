package app.factory

import com.allevan.leapmobile.lorroren.widgets.initializer.ImageInitializer
import app.metrics.AggregateMetricsService
import app.image.ImageService
import app.navigation3.RouteController

/**
 * Passes the three dependencies straight through in the same order; each call yields a new
 * ImageInitializer.
 */
object ImageInitializerFactory : (RouteController, AggregateMetricsService, ImageService) -> ImageInitializer {
    override fun invoke(routeController: RouteController, metricsTracker: AggregateMetricsService, imageService: ImageService): ImageInitializer {
        return ImageInitializer(routeController, metricsTracker, imageService)
    }
}
