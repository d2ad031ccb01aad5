/*
 * Resolves a BrandLogoHelper from Koin each time it is invoked, with the stored qualifier and
 * parameters, so callers that take a zero-argument factory can obtain it.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.util.BrandLogoHelper
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class BrandLogoHelperInjector(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?

): Function0<BrandLogoHelper> {
    override fun invoke(): BrandLogoHelper {
        // A component that implements KoinScopeComponent supplies its own scope, and any other
        // component falls back to Koin's root scope.
        val scope = if (this.koinComponent is KoinScopeComponent) (this.koinComponent as KoinScopeComponent).scope else this.koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get<BrandLogoHelper>(qualifier = this.qualifier, parameters = this.parameters)
    }
}
