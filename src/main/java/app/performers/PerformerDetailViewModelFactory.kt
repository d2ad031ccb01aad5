/*
 * Kotlin object usable as a three-argument function that builds a PerformerDetailViewModel. It
 * takes a performer repository, a route controller and a metrics service, and passes them to the
 * constructor in that order.
 */
package app.performers

import com.allevan.leapmobile.core.metrics.service.AggregateMetricsService
import com.allevan.leapmobile.event.performers.data.repository.PerformerRepository
import app.navigation3.RouteController

import app.performerdetail.PerformerDetailViewModel

object PerformerDetailViewModelFactory : (
    PerformerRepository,
    RouteController,
    AggregateMetricsService,
) -> PerformerDetailViewModel {
    override fun invoke(
        performerSource: PerformerRepository,
        routeController: RouteController,
        metricsTracker: AggregateMetricsService,
    ): PerformerDetailViewModel {
        return PerformerDetailViewModel(performerSource, routeController, metricsTracker)
    }
}
