package com.allevan.leapmobile.lorroren.commands.system

import app.assembly.AssemblyCallback
import dialogcommand.CommandDialogHandler
import app.resolution.resolve
import container.registry.Lifetime
import container.registry.ServiceRegistry

class CommandAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(CommandResolver::class, Lifetime.PROVIDER, Unit) { ServiceCommandResolver() }
        registry.register(CommandDialogHandler::class, Lifetime.PROVIDER, Unit) {
            // Each resolve() takes its type from the constructor parameter it fills, so the order
            // is CommandResolver, then CoroutineScope.
            ConcreteCommandExecutor(
                it.resolve(),
                it.resolve(),
            )
        }
    }
}
