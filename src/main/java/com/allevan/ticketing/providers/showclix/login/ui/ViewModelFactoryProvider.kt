/*
 * Builds a supplier that, on each call, resolves ShowclixLoginFactory from the injector's current
 * scope and adapts it into a ViewModelProvider.Factory.
 */
package com.allevan.ticketing.providers.showclix.login.ui

import androidx.lifecycle.ViewModelProvider
import factories.ViewModelFactories
import injection.Injector
import login.ShowclixLoginFactory
import container.api.ArgsBundle
import scope.DefaultDependencyScope

@Suppress("FunctionName")
internal fun ViewModelFactoryProvider(): () -> ViewModelProvider.Factory {
    return {
        // Throws ClassCastException if the current scope is not a DefaultDependencyScope.
        val scope = Injector.scope() as DefaultDependencyScope
        ViewModelFactories.asFactory(
            scope.resolveInstance(ShowclixLoginFactory::class, Unit, ArgsBundle())
        ) as ViewModelProvider.Factory
    }
}
