/*
 * Looks up a handler for a command key through the injected resolver and runs it with the
 * command's JSON params. show launches on the injected scope, waits only for the first emission
 * and logs any exception. showForResult hands the handler's flow to the caller. Both look up the
 * handler before anything runs, so an unknown key throws to the caller.
 */
package com.allevan.leapmobile.lorroren.commands.system

import androidx.fragment.app.DialogFragment
import config.AppConfig
import dialogcommand.CommandDialogHandler
import dialogcommand.ParameterizedCommandHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.logError
import core.AppUtils

class ConcreteCommandExecutor(
    private val resolver: CommandResolver,
    private val scope: CoroutineScope,
) : CommandDialogHandler {
    override fun show(commandInfo: CommandInfo, origin: DialogFragment) {
        val command = resolveCommand(commandInfo)
        scope.launch {
            try {
                // first() cancels the flow after one value; an empty flow throws
                // NoSuchElementException, which the catch logs.
                command.handle(commandInfo.params, origin).first()
            } catch (e: Throwable) {
                (AppUtils.getApp() as AppConfig).logger.logError("Command thrown exception", throwable = e)
            }
        }
    }

    override fun showForResult(commandInfo: CommandInfo, fragment: DialogFragment): Flow<Boolean> =
        resolveCommand(commandInfo).handle(commandInfo.params, fragment)

    private fun resolveCommand(info: CommandInfo): ParameterizedCommandHandler =
        resolver.resolve(info.key) ?: throw IllegalArgumentException("Unable to resolve command: ${info.key}")
}
