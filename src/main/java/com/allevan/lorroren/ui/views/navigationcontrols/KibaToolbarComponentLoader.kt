/*
 * Defers the lookup: invoke passes the stored qualifier and the spread params, bundled as an
 * ArgsBundle, to the scope's resolveInstance for ToolbarComponent and returns Unwrap.unwrap of the
 * result, and every invoke repeats the lookup.
 */
package com.allevan.lorroren.ui.views.navigationcontrols

import c9.Unwrap
import gs.ToolbarComponent
import hy.Scope
import container.api.ArgsBundle

// Resolves a ToolbarComponent from the scope when invoked
@Suppress("FunctionName", "KotlinMultiDollarInspection")
class KibaToolbarComponentLoader(
    @JvmField val `$scope`: Scope,
    @JvmField val `$qualifier`: Any?,
    @JvmField val `$params`: Array<out Any>
) : () -> Any? {
    override fun invoke(): Any? =
        Unwrap.unwrap(`$scope`.resolveInstance(ToolbarComponent::class, `$qualifier`, ArgsBundle(*`$params`)))
}
