/*
 * Builds a new DeeplinkHandler on each call from the given resolver and route controller.
 */
package app.checkin

import deeplink.DeepLinkResolver as LinkResolver
import app.navigation3.RouteController

internal class DeeplinkHandlerFactory : (LinkResolver, RouteController) -> DeeplinkHandler {
    override fun invoke(linkResolver: LinkResolver, routeController: RouteController): DeeplinkHandler {
        return DeeplinkHandler(linkResolver, routeController)
    }
}
