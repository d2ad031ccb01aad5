/*
 * Function object that takes the activity repository, localizer and deep link resolver and passes
 * them, in that order, to a new ActivitiesSearchProvider.
 */
package activity.list

import localization.Localizer
import app.activity.ActivityRepository
import com.allevan.leapmobile.event.searchProvider.ActivitiesSearchProvider
import deeplink.DeepLinkResolver

object SearchProviderFactory : (
    ActivityRepository, Localizer, DeepLinkResolver
) ->
ActivitiesSearchProvider {
    /**
     * Each call constructs a separate provider; nothing is cached between invocations.
     */
    override fun invoke(
        activityRepository: ActivityRepository,
        localizer: Localizer,
        deepLinkResolver: DeepLinkResolver
    ): ActivitiesSearchProvider =
        ActivitiesSearchProvider(
            activityRepository,
            localizer,
            deepLinkResolver
        )
}
