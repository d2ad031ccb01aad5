/*
 * This resolver callback ignores its resolver and arguments and returns the stored callback's
 * result. Every kind value, whether zero or any other, runs the same call.
 */
package app.di2

import container.api.ArgsBundle
import app.resolution.Resolver

internal class NoArgumentInvoker(
    private val callback: () -> Any,
    private val kind: Int
) : (Resolver, ArgsBundle) -> Any? {
    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? {
        return when (kind) {
            0 -> {
                callback()
            }
            else -> {
                callback()
            }
        }
    }
}
