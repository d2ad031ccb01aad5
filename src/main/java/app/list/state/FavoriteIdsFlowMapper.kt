package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps interest ids from the upstream flow to [InterestsUpdated] list events.
 */
class FavoriteIdsFlowMapper<T>(
    private val upstream: FlowCollector<ListEvent>,
) : FlowCollector<T> {
    /**
     * A non-Set value throws ClassCastException; element types are not checked.
     */
    override suspend fun emit(value: T) {
        this.upstream.emit(
            InterestsUpdated(value as Set<String>),
        )
    }
}
