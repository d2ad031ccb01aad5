/*
 * Looks up an AssignSenderNavigationManager in Koin each time it is invoked, so it can back a lazy
 * delegate or a factory.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AssignSenderNavigationManagerProvider(
  public val owner: KoinComponent,
  public val qualifier: Qualifier?,
  public val parameters: ParametersDefinition?,
) : Function0<AssignSenderNavigationManager> {
  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  public override operator fun invoke(): AssignSenderNavigationManager {
    // A scoped owner resolves from its own scope and any other owner from the root scope;
    // qualifier and parameters pass through, and get throws if no definition matches.
    val scope = if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
