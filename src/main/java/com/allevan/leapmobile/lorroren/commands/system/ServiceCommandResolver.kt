/*
 * Asks the application's instance container for a ParameterizedCommandHandler qualified by the
 * key, with empty arguments, and unwraps the result through CoroutineBridge. A failed lookup or a
 * failed cast is logged with the key and becomes null, so callers see a missing command as null.
 */
package com.allevan.leapmobile.lorroren.commands.system

import bridge.CoroutineBridge
import config.AppConfig
import dialogcommand.ParameterizedCommandHandler
import logging.logError
import container.api.ArgsBundle
import core.AppUtils

class ServiceCommandResolver : CommandResolver {
    override fun resolve(key: CommandInfo.Key): ParameterizedCommandHandler? {
        return try {
            CoroutineBridge.unwrap(
                (AppUtils.getApp() as AppConfig).resolveInstance(
                    ParameterizedCommandHandler::class,
                    key,
                    ArgsBundle(*emptyArray<Any>()),
                )
            ) as ParameterizedCommandHandler?
        } catch (e: Throwable) {
            (AppUtils.getApp() as AppConfig).logger.logError("Command was not resolved for $key: ${e.message}")
            null
        }
    }
}
