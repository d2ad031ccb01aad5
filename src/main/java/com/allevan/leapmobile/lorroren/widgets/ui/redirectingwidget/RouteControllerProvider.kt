/*
 * Supplies a RouteController on demand: as a Function0 it can back a lazy delegate, and each
 * invoke resolves one from the component context.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget

import bridge.CoroutineBridge
import config.AppConfig
import container.api.ArgsBundle
import app.navigation3.RouteController

/**
 * Resolves [RouteController] from the component context.
 */
class RouteControllerProvider(
    val componentContext: AppConfig,
    val qualifier: Any,
    val args: Array<out Any?>
) : Function0<RouteController> {
    override fun invoke(): RouteController {
        // args.copyOf(0) yields an empty array, so the resolver gets no arguments whatever was
        // passed.
        return CoroutineBridge.unwrap(
            componentContext.resolveInstance(RouteController::class, qualifier, ArgsBundle(args.copyOf(0)))
        )
    }
}
