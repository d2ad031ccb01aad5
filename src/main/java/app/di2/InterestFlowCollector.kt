/*
 * Each collect call collects the upstream anew and wraps the downstream collector in an
 * InterestFilterCollector, so every emitted set becomes true or false for the interest's id.
 */
package app.di2

import com.allevan.leapmobile.lorroren.interests.IsAnInterestCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InterestFlowCollector<T>(
    private val upstream: Flow<T>,
    private val interestData: IsAnInterestCondition.InterestData
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(InterestFilterCollector<T>(collector, interestData))
}
