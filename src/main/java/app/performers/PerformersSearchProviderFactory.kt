/*
 * Kotlin object usable as a three-argument function that returns a new PerformersSearchProvider.
 * The performer source, localizer and deep link resolver are passed to its constructor unchanged.
 */
package app.performers

import app.performers2.PerformerSource
import localization.Localizer
import com.allevan.leapmobile.event.searchProvider.PerformersSearchProvider
import deeplink.DeepLinkResolver

object PerformersSearchProviderFactory : (
    PerformerSource,
    Localizer,
    DeepLinkResolver,
) -> PerformersSearchProvider {
    override fun invoke(
        performerSource: PerformerSource,
        localizer: Localizer,
        deepLinkResolver: DeepLinkResolver,
    ): PerformersSearchProvider {
        return PerformersSearchProvider(performerSource, localizer, deepLinkResolver)
    }
}
