/*
 * Producer that, on each call, resolves TMDiscoveryAPI from the Koin scope given at construction,
 * not a component's scope, with the stored qualifier and parameters.
 */
package com.dranotix.prepurchase.base

import com.dranotix.discoveryapi.TMDiscoveryAPI

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DeepLinkDiscoveryApiProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any = scope.get(
        TMDiscoveryAPI::class,
        qualifier,
        parameters
    )
}
