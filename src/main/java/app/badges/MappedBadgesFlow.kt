/*
 * Lazily turns a flow of Badge lists into lists of BadgeViewData. Collecting this flow collects
 * upstream through a BadgeMapCollector, which converts each list and forwards it downstream. Every
 * collection repeats the upstream collection.
 */
package app.badges

import com.allevan.leapmobile.pelvalia.badges.data.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedBadgesFlow(
    private val upstream: Flow<List<Badge>>,
    private val viewModel: BadgesViewModel
) : Flow<List<BadgeViewData>> {

    override suspend fun collect(collector: FlowCollector<List<BadgeViewData>>) {
        upstream.collect(BadgeMapCollector(collector, viewModel))
    }

    class BadgeMapCollector(
        private val downstream: FlowCollector<List<BadgeViewData>>,
        private val viewModel: BadgesViewModel
    ) : FlowCollector<List<Badge>> {

        /**
         * An empty list is forwarded empty. isEarned holds only for Badge.EarnedBadge, and each
         * badge's drawable is fetched again on every emission.
         */
        override suspend fun emit(value: List<Badge>) {
            downstream.emit(
                value.map { badge ->
                    BadgeViewData(
                        id = badge.id,
                        name = badge.name,
                        description = badge.description,
                        isEarned = badge is Badge.EarnedBadge,
                        image = viewModel.repository.getBadgeDrawable(badge)
                    )
                }
            )
        }
    }
}
