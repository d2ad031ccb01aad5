package app.navigation

import container.api.ArgsBundle
import app.resolution.Resolver

/**
 * Adapts a zero-argument function (like a constructor reference) to a
 * `(Resolver, ArgsBundle) -> Any` factory.
 *
 * The resolver and args parameters are ignored by the underlying function.
 *
 * @property function A zero-argument function whose result is returned on every invocation
 */
class FunctionAdapter(
    private val function: () -> Any
)
    : (Resolver, ArgsBundle) -> Any {
    /**
     * Invokes the adapted zero-argument function ignoring the provided resolver and args.
     *
     * @param resolver The resolver instance (ignored)
     * @param args The arguments bundle (ignored)
     * @return The result of invoking the wrapped function
     */
    override fun invoke(resolver: Resolver, args: ArgsBundle): Any {
        // The wrapped function runs on every invoke, so a constructor reference yields a new
        // instance per call.
        return function.invoke()
    }
}
