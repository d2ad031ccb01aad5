/*
 * Builds a DeepLinkResolverImpl on each call, handing the configuration holder, Localizer, Json
 * and Context to its constructor in the order received.
 */
package app.lorroren.links

import android.content.Context
import deeplink.DeepLinkResolverImpl
import kotlinx.serialization.json.Json
import localization.Localizer

object LinksDependencyFactory : (LinksConfigurationHolder, Localizer, Json, Context) -> DeepLinkResolverImpl {
    override fun invoke(configurationHolder: LinksConfigurationHolder, localizer: Localizer, json: Json, context: Context): DeepLinkResolverImpl {
        return DeepLinkResolverImpl(configurationHolder, localizer, json, context)
    }
}
