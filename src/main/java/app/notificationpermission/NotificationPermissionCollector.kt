/*
 * Adapts a flow of LocationPermissionStatus values to a collector of T. Each status goes through
 * the condition's check, and the result is cast to T before it is forwarded upstream.
 */
package app.notificationpermission

import app.permissions.LocationPermissionStatus
import com.allevan.leapmobile.core.permissions.notification.conditions.NotificationPermissionCondition
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class NotificationPermissionCollector<T>(
    private val upstream: FlowCollector<T>,
    private val condition: NotificationPermissionCondition.NotificationPermissionConditionData,
) : FlowCollector<LocationPermissionStatus> {
    override suspend fun emit(value: LocationPermissionStatus) {
        upstream.emit(condition.check(value) as T)
    }
}
