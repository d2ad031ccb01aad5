package com.allevan.leapmobile.lorroren.commands.system

import app.assembly.AssemblyCallback
import dialogcommand.CommandDialogHandler
import app.resolution.resolve
import container.registry.Lifetime
import container.registry.ServiceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CommandAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(CommandResolver::class, Lifetime.PROVIDER, Unit) { ServiceCommandResolver() }
        registry.register(CommandDialogHandler::class, Lifetime.PROVIDER, Unit) {
            // resolve() takes its type from the constructor parameter it fills (CommandResolver);
            // as in the wiring table, each executor gets a new IO scope of its own.
            ConcreteCommandExecutor(
                it.resolve(),
                CoroutineScope(Dispatchers.IO),
            )
        }
    }
}
