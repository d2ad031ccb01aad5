/*
 * Turns a stream of PelvaliaState into a stream of Booleans that tells whether each state's
 * virtual access cards hold the configured card. Each collect subscribes to the source again, and
 * a wrapping collector maps every state to exactly one Boolean.
 */
package pelvalia.conditions.flow

import com.allevan.leapmobile.pelvalia.conditions.VirtualAccessCardCondition
import com.allevan.leapmobile.pelvalia.localstorage.PelvaliaState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VirtualAccessCardConditionFlow(
    val flow: Flow<PelvaliaState>,
    val data: VirtualAccessCardCondition.VirtualAccessCardConditionData
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(VirtualAccessCardConditionCollector(collector, data))
    }

    class VirtualAccessCardConditionCollector<T>(
        val collector: FlowCollector<Boolean>,
        val data: VirtualAccessCardCondition.VirtualAccessCardConditionData
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as PelvaliaState
            // A null card list yields false, as does a list that lacks the card. Unlike the
            // custom-answer flow, the result here is read from each emitted state.
            val result = value.virtualAccessCards?.let {
                it.contains(data.virtualAccessCard)
            } ?: false
            collector.emit(result)
        }
    }
}
