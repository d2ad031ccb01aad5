package com.allevan.lorroren.notification

import iy.ModuleAssembly
import js.CommandsModule
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import oq.NotificationManager

class NotificationAssembly : ModuleAssembly {

    /**
     * No setup is needed at load time; all wiring happens in registerComponents.
     */
    override fun onLoad(context: ModuleContext) {
        // Do nothing
    }

    override fun registerComponents(registry: ComponentRegistry) {
        // Bound under the notification command key, so that key is what resolves this manager.
        registry.register(
            NotificationManager::class,
            BindingScope.PROVIDER,
            CommandsModule.notificationCommand.key,
        ) {
            NotificationManager(
                notifications = get(),
            )
        }
    }
}
