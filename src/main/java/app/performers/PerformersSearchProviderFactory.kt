package app.performers

import com.allevan.leapmobile.core.localization.service.LocalizationService
import com.allevan.leapmobile.event.performers.data.repository.PerformerRepository
import com.allevan.leapmobile.event.searchProvider.PerformersSearchProvider
import com.allevan.leapmobile.lorroren.links.resolver.LinkResolver

/**
 * A function object, so it can be passed where a plain factory function is expected. Each call
 * builds a new provider from the given dependencies.
 */
object PerformersSearchProviderFactory : (
    PerformerRepository,
    LocalizationService,
    LinkResolver,
) -> PerformersSearchProvider {
    override fun invoke(
        performerSource: PerformerRepository,
        localizer: LocalizationService,
        deepLinkResolver: LinkResolver,
    ): PerformersSearchProvider {
        return PerformersSearchProvider(performerSource, localizer, deepLinkResolver)
    }
}
