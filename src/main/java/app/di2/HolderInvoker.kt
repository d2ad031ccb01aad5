/*
 * This resolver callback ignores its resolver and arguments, and each call returns whatever the
 * stored InterestsFactory builds.
 */
package app.di2

import container.api.ArgsBundle
import com.allevan.leapmobile.lorroren.interests.InterestsPage
import app.resolution.Resolver

internal class HolderInvoker(
    private val factory: InterestsFactory
) : (Resolver, ArgsBundle) -> InterestsPage {
    override fun invoke(resolver: Resolver, args: ArgsBundle): InterestsPage = factory()
}
