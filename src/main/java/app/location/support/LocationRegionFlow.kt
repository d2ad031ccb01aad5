/*
 * Turns a flow of string sets into a flow of booleans by checking each set with
 * LocationRegionCondition.matchesRegion against fixed condition data. Every incoming set yields
 * exactly one boolean, and repeated results are not removed.
 */
package app.location.support

import com.allevan.leapmobile.core.location.LocationRegionCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationRegionFlow(
    private val location: Flow<Set<String>>,
    private val condition: LocationRegionCondition,
    private val data: LocationRegionCondition.LocationRegionConditionData
) : Flow<Boolean>
{
    override suspend fun collect(collector: FlowCollector<Boolean>)
    {
        // Each collect starts a new collection of the source flow, and results are emitted in the
        // collector's coroutine.
        location.collect(RegionFlowCollector(collector, condition, data))
    }

    private class RegionFlowCollector(
        private val downstream: FlowCollector<Boolean>,
        condition: LocationRegionCondition,
        private val data: LocationRegionCondition.LocationRegionConditionData
    ) : FlowCollector<Set<String>>
    {
        override suspend fun emit(value: Set<String>)
        {
            val regionMatches =
                LocationRegionCondition.matchesRegion(data, value)
            downstream.emit(regionMatches)
        }
    }
}
