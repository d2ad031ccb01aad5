/*
 * Exposes the ContentServices constructor as a six-argument function object. It forwards the route
 * controller, localizer, local storage, draft manager, build config provider and content manager
 * unchanged.
 */
package app.factory

import app.content.manager.ContentManager
import gz.BuildConfigProvider
import app.draftcontent.DraftContentManager
import localization.LocalizationService
import app.storage3.LocalStorage
import tv.ContentServices
import app.navigation3.RouteController

object ContentServicesFactory : (RouteController, LocalizationService, LocalStorage, DraftContentManager, BuildConfigProvider, ContentManager) -> ContentServices {
    override fun invoke(routeController: RouteController, localizer: LocalizationService, localStorage: LocalStorage, draftContentManager: DraftContentManager, buildConfigProvider: BuildConfigProvider, contentManager: ContentManager): ContentServices {
        // Arguments go to the constructor in exactly the order the function type declares them,
        // because callers invoke this object positionally.
        return ContentServices(routeController, localizer, localStorage, draftContentManager, buildConfigProvider, contentManager)
    }
}
