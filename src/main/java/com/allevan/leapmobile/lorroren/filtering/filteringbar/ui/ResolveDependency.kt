package com.allevan.leapmobile.lorroren.filtering.filteringbar.ui

import bridge.CoroutineBridge
import localization.Localizer
import container.api.ArgsBundle
import config.AppConfig

/**
 * Wraps a Localizer lookup as a Function0; the given args are never forwarded, since copyOf(0)
 * always yields an empty array.
 */
internal class ResolveDependency(
    private val context: AppConfig,
    private val qualifier: Any,
    private val args: Array<out Any?>
) : Function0<Any?> {
    // Resolves the Localizer from the scope, passing an empty parameter set
    override fun invoke(): Any? =
        CoroutineBridge.unwrap(context.resolveInstance(Localizer::class, qualifier, ArgsBundle(args.copyOf(0))))
}
