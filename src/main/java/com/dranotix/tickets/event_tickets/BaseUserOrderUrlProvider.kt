/*
 * Resolves the GetBaseUserOrderURLUseCase from Koin on every call, and the owner decides which
 * scope is searched.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BaseUserOrderUrlProvider(
  public val owner: KoinComponent,
  public val qualifier: Qualifier?,
  public val parameters: ParametersDefinition?,
) : Function0<GetBaseUserOrderURLUseCase> {
  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  public override operator fun invoke(): GetBaseUserOrderURLUseCase {
    // Owners that implement KoinScopeComponent use their own scope, where scoped definitions are
    // visible; plain KoinComponents fall back to the root scope.
    val scope = if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
