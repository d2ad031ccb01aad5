/*
 * Filters the onboarding recipe's pages by their conditions, both as a snapshot and as a flow.
 * pendingPages checks each page once against the holder's current configuration. pendingPagesFlow
 * restarts on each new configuration and combines one condition flow per page.
 */
package onboardingconfig

import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo
import conditionchecker.ConditionChecker
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import onboarding.OnboardingJson
import onboardingflow.OnboardingPendingFlow

/**
 * Reads the onboarding recipe's pages from [onboardingJson] and keeps those whose condition set
 * passes in [conditionChecker] (a page without conditions always passes).
 */
class OnboardingConfigRepository(
    private val onboardingJson: OnboardingJson,
    private val conditionChecker: ConditionChecker,
) : OnboardingPendingFlow {

    private fun pages(): List<OnboardingPageInfo> = onboardingJson.onboardingState.value?.pages.orEmpty()

    override fun pendingPages(): List<OnboardingPageInfo> =
        pages().filter { page -> page.conditionSet?.let(conditionChecker::evaluate) ?: true }

    @OptIn(ExperimentalCoroutinesApi::class)
    override val pendingPagesFlow: Flow<List<OnboardingPageInfo>> =
        onboardingJson.onboardingState.flatMapLatest { configuration ->
            val pages = configuration?.pages.orEmpty()
            // Zero pages, which includes having no configuration yet, is answered directly with
            // one empty list instead of combining no flows.
            if (pages.isEmpty()) {
                flowOf(emptyList())
            } else {
                // Each page's flow carries the page along with its result, so the combined array
                // can be filtered back to pages in recipe order. The list is rebuilt whenever any
                // one condition emits.
                combine(pages.map { page ->
                    (page.conditionSet?.let(conditionChecker::evaluateFlow) ?: flowOf(true)).map { passes -> page to passes }
                }) { results -> results.filter { it.second }.map { it.first } }
            }
        }
}
