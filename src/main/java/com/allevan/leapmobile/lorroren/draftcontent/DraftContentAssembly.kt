/*
 * Registers ToggleDraftContentCommand as a parameterized command handler under the command's own
 * key, so resolving a handler by that key constructs this command.
 */
package com.allevan.leapmobile.lorroren.draftcontent

import app.assembly.AssemblyCallback
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import dialogcommand.ParameterizedCommandHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DraftContentAssembly : AssemblyCallback {

  override fun bind(registry: ServiceRegistry) {
    // The key comes from the command class, so registration and lookup share one source.
    val commandKey: CommandInfo.Key = ToggleDraftContentCommand.commandKey
    // With the PROVIDER lifetime, this lambda runs per resolution; three dependencies come from
    // the lambda's resolver argument and the logger comes from the app.
    registry.register(
      ParameterizedCommandHandler::class,
      Lifetime.PROVIDER,
      commandKey,
    ) {
      // A new IO scope per command instance.
      ToggleDraftContentCommand(it.resolve(), it.resolve(), it.resolve(), AppUtils.getApp().logger, CoroutineScope(Dispatchers.IO))
    }
  }
}
