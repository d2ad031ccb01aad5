/*
 * Fetches a PSDKBridge from Koin on each invocation and returns it typed as Any. A component that
 * has its own scope resolves from that scope, and any other component falls back to the global
 * container.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PsdkBridgeProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override fun invoke(): Any =
        if (koinComponent is KoinScopeComponent) koinComponent.scope.get<PSDKBridge>(qualifier, parameters)
        else koinComponent.getKoin().get<PSDKBridge>(qualifier, parameters)
}
