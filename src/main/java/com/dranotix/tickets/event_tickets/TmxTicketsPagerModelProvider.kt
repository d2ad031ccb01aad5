/*
 * Resolves the TmxTicketsPagerModel from Koin on each call, so callers can put off the lookup
 * until first use.
 */
package com.dranotix.tickets.event_tickets

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TmxTicketsPagerModelProvider(
  public val owner: KoinComponent,
  public val qualifier: Qualifier?,
  public val parameters: ParametersDefinition?,
) : Function0<TmxTicketsPagerModel> {
  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  public override operator fun invoke(): TmxTicketsPagerModel {
    // A KoinScopeComponent owner uses its own scope; any other owner uses the root scope of its
    // Koin instance.
    val scope = if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
