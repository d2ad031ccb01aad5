package com.allevan.lorroren.draftcontent

import iy.ModuleAssembly
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import oq.NotificationManager

/**
 * The entry point for the draftContent module.
 */
internal class DraftContentAssembly : ModuleAssembly {
    /**
     * DraftContent is registered as a NotificationManager under DraftContent.commandKey, so
     * lookups by that key resolve to it.
     */
    override fun register(registry: ComponentRegistry) {
        // Providers
        registry.bind(NotificationManager::class, BindingScope.PROVIDER, DraftContent.commandKey) { DraftContent() }
    }

    override fun onLoad(context: ModuleContext) = Unit
}
