/*
 * Resolves a LoginLauncherDelegate from Koin on each call, taking the component's own scope when
 * it is a scope component and otherwise its Koin root scope.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.purchase.internal.ui.ticket.delegate.LoginLauncherDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class LoginLauncherProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LoginLauncherDelegate {
    override fun invoke() : LoginLauncherDelegate {
        // The scope property is read on every invoke, not cached at construction.
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier, parameters)
    }
}
