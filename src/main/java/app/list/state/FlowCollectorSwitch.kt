package app.list.state

import app.mappers.ItemFlowMapper
import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps its source with one of two different mappers based on a mode flag.
 */
class FlowCollectorSwitch(
    private val source: Flow<Any?>,
    private val mode: Int, // 0 = FavoriteIdsFlowMapper, others = ItemFlowMapper
) : Flow<ListEvent> {
    /**
     * Each collect subscribes to source anew; mode 0 emits InterestsUpdated events, any other mode
     * goes through ItemFlowMapper.
     */
    override suspend fun collect(collector: FlowCollector<ListEvent>) {
        when (this@FlowCollectorSwitch.mode) {
            0 -> this.source.collect(FavoriteIdsFlowMapper(collector))
            else -> this.source.collect(ItemFlowMapper(collector))
        }
    }
}
