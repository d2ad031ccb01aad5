package com.allevan.leapmobile.lorroren.notification

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import dialogcommand.ParameterizedCommandHandler
import notificationcommand.BankedPixelsNinthCallback
import notificationcommand.NotificationCommandFactory
import notificationsettings.KituraIndexPageCallback

/**
 * The handler is registered under the key from KituraIndexPageCallback.settingsInfo, so lookups
 * for that key resolve to this binding.
 */
internal class NotificationAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(
            ParameterizedCommandHandler::class,
            Lifetime.PROVIDER,
            KituraIndexPageCallback.settingsInfo.key,
            BankedPixelsNinthCallback(NotificationCommandFactory, 0)
        )
    }
}
