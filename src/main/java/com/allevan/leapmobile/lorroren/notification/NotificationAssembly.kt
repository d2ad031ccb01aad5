package com.allevan.leapmobile.lorroren.notification

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import dialogcommand.ParameterizedCommandHandler
import android.content.Context
import app.resolution.resolve
import intents.IntentFactory
import notificationsettings.NotificationSettingsCommand

/**
 * The handler is registered under the key from NotificationSettingsCommand.info, so lookups
 * for that key resolve to this binding.
 */
internal class NotificationAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(
            ParameterizedCommandHandler::class,
            Lifetime.PROVIDER,
            NotificationSettingsCommand.info.key,
        ) { NotificationSettingsCommand(it.resolve<Context>(), IntentFactory.notificationSettings) }
    }
}
