/*
 * Adapts a collector of Booleans to accept location permission statuses. Each emitted value is
 * cast to LocationPermissionStatus and checked against the condition data, and the result is
 * forwarded downstream.
 */
package app.location

import com.allevan.leapmobile.core.location.conditions.LocationPermissionsCondition
import permission.LocationPermissionStatus
import kotlinx.coroutines.flow.FlowCollector

internal class LocationPermissionMapper<T>(
    private val downstream: FlowCollector<Boolean>,
    private val conditionData: LocationPermissionsCondition.LocationPermissionsConditionData
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isAllowed = conditionData.isSatisfiedBy(value as LocationPermissionStatus)
        downstream.emit(isAllowed)
    }
}
