/*
 * Resolves a ConfigManager from Koin on each invoke, with the stored qualifier and parameters,
 * acting as a zero-argument factory.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.ConfigManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ConfigManagerInjector(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?

): Function0<ConfigManager> {
    override fun invoke(): ConfigManager {
        // The lookup scope is the component's own scope when it is a KoinScopeComponent, and
        // otherwise the root scope of its Koin instance.
        val kOScope = if (this.koinComponent is KoinScopeComponent) (this.koinComponent as KoinScopeComponent).scope else this.koinComponent.getKoin().scopeRegistry.rootScope
        return kOScope.get<ConfigManager>(qualifier = this.qualifier, parameters = this.parameters)

    }

}
