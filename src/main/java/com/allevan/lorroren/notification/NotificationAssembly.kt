/*
 * Adds one notification component to the service registry, and needs no setup at load time.
 */
package com.allevan.lorroren.notification

import app.assembly.AssemblyCallback
import js.CommandsModule
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import oq.NotificationManager

class NotificationAssembly : AssemblyCallback {

    override fun onLoad(context: AppConfig) {
        // Do nothing
    }

    override fun registerComponents(registry: ServiceRegistry) {
        // The manager is registered under the notification command's key rather than Unit. Lookups
        // must supply that key, and the factory pulls the notifications argument from the
        // registry.
        registry.register(
            NotificationManager::class,
            Lifetime.PROVIDER,
            CommandsModule.notificationCommand.key,
        ) {
            NotificationManager(
                notifications = get(),
            )
        }
    }
}
