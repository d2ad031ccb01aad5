/*
 * Registers the Bluetooth helper and the Bluetooth onboarding condition in the service registry,
 * then resolves the helper and hands it to Instances.retain. registerBindings must run before
 * resolveBluetooth, because resolveBluetooth looks up the BluetoothHelper binding that
 * registerBindings adds.
 */
package com.allevan.core.bluetooth

import bluetooth.BluetoothConditionHandler
import bluetooth.BluetoothHelper
import conditions.ConditionProvider
import conditions.OnboardingPageCondition
import injection.Instances
import app.assembly.AssemblyCallback
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig

class BluetoothAssembly : AssemblyCallback {
    override fun ServiceRegistry.registerBindings() {
        register(BluetoothHelper::class, Lifetime.SINGLETON, Unit) { BluetoothHelper() }

        // The constructor reference is captured once, and the condition's lambda calls it, so each
        // invocation builds a new BluetoothConditionHandler.
        val createHandler = ::BluetoothConditionHandler
        register(
            ConditionProvider::class,
            Lifetime.PROVIDER,
            BluetoothConditions.Bluetooth,
            OnboardingPageCondition { createHandler() },
        )
    }

    override fun AppConfig.resolveBluetooth() {
        // The cast throws ClassCastException if this context is not a ServiceRegistry.
        val helper = (this as ServiceRegistry).resolveInstance(BluetoothHelper::class, Unit, ArgsBundle())
        Instances.retain(helper)
    }
}
