/*
 * Resolves a UserInfoManager from Koin on demand, with the stored qualifier and parameters, for
 * callers that take a zero-argument factory.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.UserInfoManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class UserInfoManagerInjector(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?

): Function0<UserInfoManager> {
    override fun invoke(): UserInfoManager {
        // A scope-aware component resolves from its own scope, and any other component resolves
        // from Koin's root scope.
        val kOScope = if (this.koinComponent is KoinScopeComponent) (this.koinComponent as KoinScopeComponent).scope else this.koinComponent.getKoin().scopeRegistry.rootScope
        return kOScope.get<UserInfoManager>(qualifier = this.qualifier, parameters = this.parameters)
    }

}
