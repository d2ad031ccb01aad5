/*
 * Producer that, on every call, resolves a g_2 from the Koin scope of the given component, passing
 * along the stored qualifier and parameters; nothing is cached here.
 */
package com.dranotix.prepurchase.base

import android.content.ComponentCallbacks

import oc.g_2

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BaseFragmentInjectProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoinScope().get(
        g_2::class,
        qualifier,
        parameters
    )
}
