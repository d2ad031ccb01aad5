/*
 * Supplies a TMDiscoveryAPI on each call by passing that class, the Koin qualifier and the
 * parameters to the scope.
 */
package com.dranotix.prepurchase.base

import app.tasks.b_2
import com.dranotix.discoveryapi.TMDiscoveryAPI
import org.koin.core.qualifier.Qualifier
class PrePurchaseBaseFragmentExtrasInjector(
    private val scope: b_2,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : () -> TMDiscoveryAPI {

    override fun invoke(): TMDiscoveryAPI {
        return scope.a(TMDiscoveryAPI::class, qualifier, parameters)
    }
}
