/*
 * Registers the text style services in the service registry and starts font collection. bind adds
 * the holder and object factories as providers, and the configuration holder and repository as
 * singletons, so each resolve gets the same instance of those two. unbind launches collectConfig
 * on the scope registered as singleThreadScope.
 */
package com.allevan.leapmobile.lorroren.textstyle.subsystem

import app.assembly.AssemblyCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bridge.CoroutineBridge.requireInstance
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.resolution.resolve
import app.ui.TextStyleConfigurationHolder
import app.ui.TextStyleHolder
import app.ui.TextStyleHolderFactory
import app.ui.TextStyleObject
import app.ui.TextStyleObjectFactory
import app.ui.TextStyleSubsystemFactory
import core.AppUtils

class TextStyleAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        with(registry) {
            register(TextStyleHolder::class, Lifetime.PROVIDER, "recipe") { TextStyleHolderFactory(it.resolve()) }
            register(TextStyleObject::class, Lifetime.PROVIDER, "recipeOverride") { TextStyleObjectFactory(it.resolve(), it.resolve()) }
            register(TextStyleConfigurationHolder::class, Lifetime.SINGLETON, Unit) { TextStyleConfigurationHolder() }
            // The fonts are collected on the single-thread scope; the logger is the app container's.
            register(TextStyleRepository::class, Lifetime.SINGLETON, Unit) {
                TextStyleSubsystemFactory(it.resolve(), it.resolve(), it.resolve("singleThreadScope"), AppUtils.getApp().logger)
            }
        }
    }

    /**
     * Needs the repository from bind and a CoroutineScope named singleThreadScope. The launched
     * collection runs until that scope is cancelled or the configuration flow ends.
     */
    override fun unbind(registry: ServiceRegistry) {
        (requireInstance(registry.resolveInstance(CoroutineScope::class, "singleThreadScope", ArgsBundle())) as CoroutineScope).launch {
            (requireInstance(registry.resolveInstance(TextStyleRepository::class, Unit, ArgsBundle())) as TextStyleRepository).collectConfig()
        }
    }
}
