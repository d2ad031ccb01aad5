/*
 * Looks up an `AccountProvider` by key through the app config scope and returns null whenever the
 * lookup throws.
 */
package com.allevan.leapmobile.lorroren.accountprovider

import container.api.ArgsBundle
import bridge.CoroutineBridge
import config.AppConfig
import app.util.Logger2
import logging.logError

/**
 * Resolves [AccountProvider] components with a [ComponentContext].
 */
internal class ScopedAccountProviderResolver(
    private val scope: AppConfig,
    private val logger: Logger2,
) : AccountProviderResolver {
    override fun resolve(key: AccountProvider.Key): AccountProvider? {
        return try {
            // Wraps `resolveInstance` in `CoroutineBridge.blockOn` with a one-null `ArgsBundle`,
            // then casts the result to `AccountProvider?`.
            CoroutineBridge.blockOn(
                scope.resolveInstance(
                    AccountProvider::class,
                    key,
                    ArgsBundle(*arrayOf<Any?>(null)),
                ),
            ) as AccountProvider?
        } catch (error: Throwable) {
            // Any `Throwable`, including a failed cast, is logged together with the key.
            logger.logError("Couldn't resolve AccountProvider $key", error)
            null
        }
    }
}
