/*
 * Exposes the WidgetConstants constructor as a three-argument function object. The route
 * controller, metrics tracker and account provider resolver are forwarded unchanged, in the order
 * they are received.
 */
package app.factory

import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderResolver
import app.metrics.MetricsTracker
import tv.WidgetConstants
import app.navigation3.RouteController

object AccountRouteFactory : (RouteController, MetricsTracker, AccountProviderResolver) -> WidgetConstants {
    override fun invoke(routeController: RouteController, metricsTracker: MetricsTracker, accountProviderResolver: AccountProviderResolver): WidgetConstants {
        return WidgetConstants(routeController, metricsTracker, accountProviderResolver)
    }
}
