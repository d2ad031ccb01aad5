package pelvalia.conditions.flow

import com.allevan.leapmobile.pelvalia.conditions.CustomAnswerCondition
import com.allevan.leapmobile.pelvalia.localstorage.PelvaliaState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to the source again and emits one Boolean for every PelvaliaState.
 */
class CustomAnswerConditionFlow(
    val flow: Flow<PelvaliaState>,
    val condition: CustomAnswerCondition,
    val data: CustomAnswerCondition.CustomAnswerConditionData
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CustomAnswerConditionCollector(collector, condition, data))
    }

    class CustomAnswerConditionCollector<T>(
        val collector: FlowCollector<Boolean>,
        val condition: CustomAnswerCondition,
        val data: CustomAnswerCondition.CustomAnswerConditionData
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value that is not a PelvaliaState throws here. The state is not read: the condition
            // is evaluated afresh on every emission.
            value as PelvaliaState
            val result = condition.evaluate(data)
            collector.emit(result)
        }
    }
}
