package com.allevan.leapmobile.lorroren.draftcontent

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import container.registry.Lifetime
import container.registry.ServiceRegistry
import dialogcommand.ParameterizedCommandHandler

class DraftContentAssembly : AssemblyCallback {

  override fun bind(registry: ServiceRegistry) {
    // The handler is registered under the command's own key, so resolving that key yields
    // ToggleDraftContentCommand.
    val commandKey: CommandInfo.Key = ToggleDraftContentCommand.commandKey
    registry.register(
      ParameterizedCommandHandler::class,
      Lifetime.PROVIDER,
      commandKey,
      dependencyFactoryOf(::ToggleDraftContentCommand),
    )
  }
}
