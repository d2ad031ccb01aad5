package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PSDKBridgeProvider(
  public val owner: KoinComponent,
  public val qualifier: Qualifier?,
  public val parameters: ParametersDefinition?,
) : Function0<PSDKBridge> {
  public override operator fun invoke(): PSDKBridge {
    // A KoinScopeComponent resolves from its own scope; any other owner resolves from the root
    // scope. get throws when nothing matches the qualifier.
    val scope = if (owner is KoinScopeComponent) owner.scope else owner.getKoin().scopeRegistry.rootScope
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
