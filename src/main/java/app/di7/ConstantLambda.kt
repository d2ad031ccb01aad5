package app.di7

import container.api.ArgsBundle
import app.resolution.Resolver

// Every case returns the result of the captured factory.
class ConstantLambda(
    private val function: () -> Any?,
    private val caseIndex: Int,
) : (Resolver, ArgsBundle) -> Any? {
    /**
     * The resolver and argument bundle are ignored because the captured factory takes no inputs.
     */
    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? {
        return when (caseIndex) {
            0 -> function.invoke()
            else -> function.invoke()
        }
    }
}
