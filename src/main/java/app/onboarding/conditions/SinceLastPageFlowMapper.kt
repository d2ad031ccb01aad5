/*
 * Forwards to upstream, for each incoming value cast to a Map, the Boolean that
 * SinceLastPageCompletionCondition.matches returns for the fixed conditionData.
 */
package app.onboarding.conditions

import com.allevan.leapmobile.lorroren.onboarding.pages.SinceLastPageCompletionCondition
import kotlinx.coroutines.flow.FlowCollector

class SinceLastPageFlowMapper<T>(
    val upstream: FlowCollector<Boolean>,
    condition: SinceLastPageCompletionCondition,
    val conditionData: SinceLastPageCompletionCondition.SinceLastPageCompletionConditionData
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
    override suspend fun emit(value: T) {
        // A value that is not a Map throws ClassCastException here, before anything is emitted.
        upstream.emit(
            SinceLastPageCompletionCondition
                .matches(value as Map<*, *>, conditionData)
        )
    }
}
