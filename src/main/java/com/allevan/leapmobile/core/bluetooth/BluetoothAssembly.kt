/*
 * Wires Bluetooth into the service registry and, on unbind, passes the registered Bluetooth
 * service to the coroutine bridge. bind adds a singleton BluetoothService built from dependencies
 * the registry supplies. It also adds a provider-lifetime condition evaluator, keyed by
 * BluetoothPermissionCondition.key, whose factory resolves that service for each evaluator it
 * creates.
 */
package com.allevan.leapmobile.core.bluetooth

import app.assembly.AssemblyCallback
import bluetooth.BluetoothService
import bluetooth.ConcreteBluetoothService
import app.resolution.invoke
import app.resolution.resolve
import bridge.CoroutineBridge
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry

class BluetoothAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(BluetoothService::class, Lifetime.SINGLETON, Unit) {
            // The first two arguments are resolved by type, the third by the name
            // singleThreadScope.
            ConcreteBluetoothService(it(), it(), it.resolve("singleThreadScope"))
        }
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            BluetoothPermissionCondition.key,
            ConditionProviderBinding { BluetoothPermissionCondition(resolve()) }
        )
    }

    override fun unbind(registry: ServiceRegistry) {
        // Resolves the bluetooth service without parameters
        CoroutineBridge.consume(
            registry.resolveInstance(BluetoothService::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        )
    }
}
