/*
 * Turns a flow of id sets into a flow of booleans saying whether each set holds the performer id
 * from zalbeRoData; each collect subscribes to the upstream flow again.
 */
package zalbero

import com.allevan.leapmobile.event.favorites.zalbeRo.IsInZalbeRoCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZalbeRoContainsFlow(
    private val originalFlow: Flow<Set<String>>,
    private val zalbeRoData: IsInZalbeRoCondition.ZalbeRoData,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        originalFlow.collect(ZalbeRoContainsCollector(collector, zalbeRoData))
    }

    private class ZalbeRoContainsCollector(
        private val originalCollector: FlowCollector<Boolean>,
        private val zalbeRoData: IsInZalbeRoCondition.ZalbeRoData,
    ) : FlowCollector<Set<String>> {
        override suspend fun emit(value: Set<String>) {
            // Emits for every upstream set, even when the answer repeats; {"a","b"} with
            // performerId "b" gives true.
            originalCollector.emit(value.contains(zalbeRoData.performerId))
        }
    }
}
