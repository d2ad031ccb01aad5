/*
 * Adapts a stored provider function to the (Resolver, ArgsBundle) call shape, choosing the cast by
 * type code.
 */
package app.onetrust

import android.content.Context
import app.resolution.Resolver
import com.allevan.onetrust.recipe.OneTrustConfigurationHolder
import app.resolution.unwrapInstance
import onetrust.ConsentManager
import container.api.ArgsBundle

class ResolverLambda(
    private val provider: Function<*>,
    private val type: Int
) : (Resolver, ArgsBundle) -> Any? {

    override fun invoke(resolver: Resolver, args: ArgsBundle): Any? {
        // Type 0 resolves OneTrustConfigurationHolder, Context and ConsentManager untagged with
        // empty args, passing them in that order; other codes call the provider bare; incoming
        // args go unused.
        return when (type) {
            0 -> {
                (provider as (OneTrustConfigurationHolder, Context, ConsentManager) -> Any?).invoke(
                    resolver.resolveInstance(OneTrustConfigurationHolder::class, Unit, ArgsBundle()).unwrapInstance(),
                    resolver.resolveInstance(Context::class, Unit, ArgsBundle()).unwrapInstance(),
                    resolver.resolveInstance(ConsentManager::class, Unit, ArgsBundle()).unwrapInstance()
                )
            }

            else -> (provider as () -> Any?).invoke()
        }
    }
}
