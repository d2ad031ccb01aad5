/*
 * Fetches the tickets pager presenter from Koin whenever invoked, using the owner's scope when it
 * has one.
 */
package com.dranotix.tickets.event_tickets

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PresenterProvider(
  public val owner: KoinComponent,
  public val qualifier: Qualifier?,
  public val parameters: ParametersDefinition?,
) : Function0<TmxTicketsPagerContract.Presenter> {
  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  public override operator fun invoke(): TmxTicketsPagerContract.Presenter {
    // When qualifier and parameters are non-null they select and build the definition; both may be
    // null for a default lookup.
    val scope = if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
