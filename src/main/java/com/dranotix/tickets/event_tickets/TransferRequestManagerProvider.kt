/*
 * Gets a TransferRequestManager from Koin each time it is invoked, letting the owner decide which
 * scope is searched.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TransferRequestManagerProvider(
  public val owner: KoinComponent,
  public val qualifier: Qualifier?,
  public val parameters: ParametersDefinition?,
) : Function0<TransferRequestManager> {
  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  public override operator fun invoke(): TransferRequestManager {
    // Scoped owners search their own scope and others the root scope; an unmatched qualifier or a
    // missing definition makes get throw rather than return null.
    val scope = if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
