/*
 * Registers a DraftContent as a NotificationManager with the PROVIDER lifetime, keyed by
 * DraftContent.commandKey rather than Unit. onLoad returns Unit, so loading the app config does
 * nothing here.
 */
package com.allevan.lorroren.draftcontent

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import oq.NotificationManager

/**
 * The entry point for the draftContent module.
 */
internal class DraftContentAssembly : AssemblyCallback {
    override fun register(registry: ServiceRegistry) {
        // Providers
        registry.register(NotificationManager::class, Lifetime.PROVIDER, DraftContent.commandKey) { DraftContent() }
    }

    override fun onLoad(context: AppConfig) = Unit
}
