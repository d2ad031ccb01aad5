/*
 * Hands out the TmxListDataStorage held in Koin, resolving it anew on each invoke from the owner's
 * scope or the root scope.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TmxListDataStorageProvider(
  public val owner: KoinComponent,
  public val qualifier: Qualifier?,
  public val parameters: ParametersDefinition?,
) : Function0<TmxListDataStorage> {
  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  public override operator fun invoke(): TmxListDataStorage {
    // Whether the same instance or a new one comes back depends on how the type is declared in
    // Koin, not on this class.
    val scope = if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
