package com.allevan.leapmobile.core

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.core.bluetooth.BluetoothAssembly
import com.allevan.leapmobile.core.conditions.ConditionsAssembly
import com.allevan.leapmobile.core.content.ContentAssembly
import com.allevan.leapmobile.core.localization.LocalizationAssembly
import com.allevan.leapmobile.core.metrics.MetricsAssembly
import com.allevan.leapmobile.core.services.manager.ServicesManagerAssembly
import app.recipe.CoreConfigurationSerializer
import app.resolution.resolve
import app.timezone.TimeZoneProvider
import app.timezone.TimeZoneSource
import container.registry.Lifetime
import container.registry.ServiceRegistry
import assets.AssetStore
import assets.ConcreteAssetsStorageManager
import tn.ConfigProvider

/**
 * The core services every other part of the program rests on; LeapMobileAssembly adds it first.
 * Adds each core sub-assembly, in order, into the same registry.
 */
class CoreAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.addAssemblies(
            LocalizationAssembly(),
            MetricsAssembly(),
            BluetoothAssembly(),
            ContentAssembly(),
            ConditionsAssembly(),
            ServicesManagerAssembly(),
        )
        // The core recipe's configuration, and the time zone it names (TimeCondition, countdowns).
        registry.register(CoreConfigurationSerializer::class, Lifetime.SINGLETON, Unit) { CoreConfigurationSerializer() }
        registry.register(TimeZoneSource::class, Lifetime.SINGLETON, Unit) { r -> TimeZoneProvider(r.resolve()) }
        // Where the project's downloaded assets (fonts, images) are kept.
        registry.register(ConfigProvider::class, Lifetime.PROVIDER, Unit) { r -> ConfigProvider(r) }
        registry.register(AssetStore::class, Lifetime.SINGLETON, Unit) { r ->
            ConcreteAssetsStorageManager(r.resolve(), r.resolve(), r.resolve(), r.resolve<logging.Logger>())
        }
    }
}
