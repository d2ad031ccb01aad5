/*
 * Builds a Boolean flow in one of two shapes, chosen by the constructor. Mode 0 passes each
 * page-id set through CompletionConditionFlowMapper. Mode 1 combines two flows with
 * combineTransform and a transform that the caller supplies. The fields are untyped so that one
 * class can hold either shape, and collect casts them back according to mode.
 */
package app.onboarding.conditions

import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageCompletionCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * Flow that either maps completed pages to a boolean, or combines two flows with a transform.
 */
class ConditionCollector : Flow<Boolean> {
    // 0: map the source through the completion condition, 1: combine the source with another flow
    val mode: Int
    /**
     * In mode 0 this is expected to emit sets, because CompletionConditionFlowMapper casts each
     * value to Set.
     */
    val source: Flow<*>
    /**
     * Holds a completion condition in mode 0 and the second Flow in mode 1; data likewise holds
     * either the condition data or the transform.
     */
    val condition: Any?
    val data: Any?

    constructor(
        source: Flow<*>,
        condition: Flow<*>,
        data: suspend FlowCollector<Boolean>.(x: Array<Any?>) -> Unit
    ) {
        this.mode = 1
        this.source = source
        this.condition = condition
        this.data = data
    }

    constructor(
        source: Flow<Set<*>>,
        condition: OnboardingPageCompletionCondition,
        data: OnboardingPageCompletionCondition.OnboardingPageCompletionConditionData
    ) {
        this.mode = 0
        this.source = source
        this.condition = condition
        this.data = data
    }

    /**
     * Each call collects the upstream again from the start. The casts below hold only because each
     * constructor sets mode together with field types that match it.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            // Only mode 0 reaches this branch; any other mode value is treated as the combine
            // case.
            0 -> source.collect(
                CompletionConditionFlowMapper(
                    collector,
                    condition as OnboardingPageCompletionCondition,
                    data as OnboardingPageCompletionCondition.OnboardingPageCompletionConditionData
                )
            )
            else -> combineTransform(
                source,
                condition as Flow<*>,
                transform = data as suspend FlowCollector<Boolean>.(Array<Any?>) -> Unit
            ).collect(collector)
        }
    }

}
