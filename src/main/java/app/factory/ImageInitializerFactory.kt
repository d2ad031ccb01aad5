/*
 * Exposes the ImageInitializer constructor as a function of route controller, metrics tracker and
 * image service. ImageService is an alias for ConcreteImageService, so only that concrete class is
 * accepted.
 */
package app.factory

import com.allevan.leapmobile.lorroren.widgets.initializer.ImageInitializer
import app.metrics.MetricsTracker
import app.image.ConcreteImageService as ImageService
import app.navigation3.RouteController

object ImageInitializerFactory : (RouteController, MetricsTracker, ImageService) -> ImageInitializer {
    override fun invoke(routeController: RouteController, metricsTracker: MetricsTracker, imageService: ImageService): ImageInitializer {
        return ImageInitializer(routeController, metricsTracker, imageService)
    }
}
