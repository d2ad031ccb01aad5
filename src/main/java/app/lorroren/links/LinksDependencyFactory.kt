package app.lorroren.links

import android.content.Context
import deeplink.DeepLinkResolverImpl
import kotlinx.serialization.json.Json
import localization.Localizer

/**
 * The parameter order matches LinksModule case 0, which resolves holder, localization, Json, then
 * Context.
 */
object LinksDependencyFactory : (LinksConfigurationHolder, Localizer, Json, Context) -> DeepLinkResolverImpl {
    override fun invoke(p0: LinksConfigurationHolder, p1: Localizer, p2: Json, p3: Context): DeepLinkResolverImpl {
        return DeepLinkResolverImpl(p0, p1, p2, p3)
    }
}
