/*
 * Resolves a TMDiscoveryAPI from one fixed Koin scope each time it is invoked, using the optional
 * qualifier and parameter producer given at construction.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.TMDiscoveryAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DiscoveryApiProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TMDiscoveryAPI {
    override fun invoke(): TMDiscoveryAPI {
        return scope.get(qualifier, parameters)
    }
}
