/*
 * Turns a flow of page-id sets into Booleans by checking each set for conditionData.pageId and
 * comparing that result with conditionData.completed.
 */
package app.onboarding.conditions

import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageCompletionCondition
import kotlinx.coroutines.flow.FlowCollector

class CompletionConditionFlowMapper<T>(
    val upstream: FlowCollector<Boolean>,
    condition: OnboardingPageCompletionCondition,
    val conditionData: OnboardingPageCompletionCondition.OnboardingPageCompletionConditionData
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
    override suspend fun emit(value: T) {
        // For example, with completed false, a set lacking the page id gives false == false, so
        // true is emitted; a non-Set value throws ClassCastException.
        upstream.emit(
            (value as Set<Any?>).contains(conditionData.pageId) == conditionData.completed
        )
    }
}
