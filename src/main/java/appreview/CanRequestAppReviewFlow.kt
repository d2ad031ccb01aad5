package appreview

import com.allevan.leapmobile.lorroren.appreview.conditions.CanRequestAppReviewCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that maps upstream emissions to a boolean result using the given [CanRequestAppReviewCondition].
 *
 * Upstream must emit lists; the emitted list is passed to [CanRequestAppReviewCondition.check] along with [requestData].
 *
 * @property upstream The upstream flow that provides the list that conditions are tested against.
 * @property condition The condition that will be used to test a request.
 * @property requestData The request data that should be considered by the condition.
 */
class CanRequestAppReviewFlow(
    private val upstream: Flow<List<*>>,
    private val condition: CanRequestAppReviewCondition,
    private val requestData: CanRequestAppReviewCondition.AppReviewRequestData,
) : Flow<Boolean> {
    /**
     * Cold flow: every collect subscribes to upstream again and runs the check once for each list
     * that upstream emits.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            AppReviewMappingCollector(
                downstream = collector,
                condition = condition,
                requestData = requestData,
            ),
        )
    }

    private class AppReviewMappingCollector(
        private val downstream: FlowCollector<Boolean>,
        private val condition: CanRequestAppReviewCondition,
        private val requestData: CanRequestAppReviewCondition.AppReviewRequestData,
    ) : FlowCollector<List<*>> {
        /**
         * Emits one Boolean per upstream list, in upstream order. An exception from check ends the
         * collection and reaches the collector.
         */
        override suspend fun emit(value: List<*>) {
            val canRequest = condition.check(requestData, value)
            downstream.emit(canRequest)
        }
    }
}
