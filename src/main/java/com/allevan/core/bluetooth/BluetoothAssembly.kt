package com.allevan.core.bluetooth

import bluetooth.BluetoothConditionHandler
import bluetooth.BluetoothHelper
import conditions.ConditionProvider
import conditions.OnboardingPageCondition
import injection.Instances
import modules.ModuleAssembly
import parameters.ParametersHolder
import registry.BindingScope
import registry.ComponentRegistry
import resolution.ModuleContext

class BluetoothAssembly : ModuleAssembly {
    override fun ComponentRegistry.registerBindings() {
        // Registered under Unit; resolveBluetooth must resolve with Unit to get this instance.
        register(BluetoothHelper::class, BindingScope.SINGLETON, Unit) { BluetoothHelper() }

        val createHandler = ::BluetoothConditionHandler
        // The onboarding condition builds a new handler each time its lambda runs.
        register(
            ConditionProvider::class,
            BindingScope.PROVIDER,
            BluetoothConditions.Bluetooth,
            OnboardingPageCondition { createHandler() },
        )
    }

    override fun ModuleContext.resolveBluetooth() {
        // The cast throws ClassCastException if this context is not a ComponentRegistry.
        val helper = (this as ComponentRegistry).resolve(BluetoothHelper::class, Unit, ParametersHolder())
        Instances.retain(helper)
    }
}
