/*
 * Condition that holds while Bluetooth permission is missing, read from the service's
 * permissionGranted state flow. evaluateConstant negates the current value. evaluateFlowConstant
 * wraps the flow so that each emitted value is negated before it reaches the collector. For
 * example, a granted value of false is reported as true.
 */
package com.allevan.leapmobile.core.bluetooth

import bluetooth.BluetoothService
import com.allevan.leapmobile.core.conditions.ConditionInfo
import conditionchecker.AbstractConditionEvaluator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class BluetoothPermissionCondition(
    private val permissions: BluetoothService
) : AbstractConditionEvaluator<Nothing>(1) {

    companion object {
        /**
         * Same key the assembly registers this evaluator's provider under.
         */
        val key = ConditionInfo.Key("Core.Bluetooth.Permissions")
    }

    override fun evaluateConstant(): Boolean = !permissions.permissionGranted.value

    override fun evaluateFlowConstant(): Flow<Boolean> = PermissionFlow(permissions.permissionGranted)

    private class PermissionFlow(private val source: StateFlow<Boolean>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(MappedCollector(collector))
        }

        private class MappedCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                downstream.emit(!value)
            }
        }
    }
}
