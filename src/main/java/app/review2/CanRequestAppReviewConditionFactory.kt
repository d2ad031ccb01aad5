/*
 * Singleton function object that builds a CanRequestAppReviewCondition from a placeholder resolver
 * and a build info provider, so it can be passed wherever a two-argument factory is expected.
 */
package app.review2

import buildinfo.BuildInfoProvider
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.lorroren.appreview.conditions.CanRequestAppReviewCondition

object CanRequestAppReviewConditionFactory :
    (UrlPlaceholderResolver, BuildInfoProvider) -> CanRequestAppReviewCondition {
    override fun invoke(
        uPlaceholderResolver: UrlPlaceholderResolver,
        uBuildInfoProvider: BuildInfoProvider
    ): CanRequestAppReviewCondition =
        CanRequestAppReviewCondition(uPlaceholderResolver, uBuildInfoProvider)
}
