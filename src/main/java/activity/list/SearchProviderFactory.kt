package activity.list

import com.allevan.leapmobile.core.localization.service.LocalizationService
import app.activity.ActivityRepository
import com.allevan.leapmobile.event.searchProvider.ActivitiesSearchProvider
import com.allevan.leapmobile.lorroren.links.resolver.LinkResolver

/**
 * Each call builds a new ActivitiesSearchProvider. The repository, localizer and link resolver are
 * passed on in that order.
 */
object SearchProviderFactory : (
    ActivityRepository, LocalizationService, LinkResolver
) ->
ActivitiesSearchProvider {
    override fun invoke(
        activityRepository: ActivityRepository,
        localizer: LocalizationService,
        deepLinkResolver: LinkResolver
    ): ActivitiesSearchProvider =
        ActivitiesSearchProvider(
            activityRepository,
            localizer,
            deepLinkResolver
        )
}
