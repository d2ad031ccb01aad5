/*
 * Adapts a two-argument delegate to dependency resolution keyed by caseIndex. Resolver cases fetch
 * a Context and then one case-specific type, unwrap each through CoroutineBridge and pass them to
 * the delegate in that order; case 4 treats the arguments as a Composer and change flags.
 */
package app.di.bindings

import android.content.Context
import app.lorroren.links.LinksRecipeState
import app.resolution.Resolver
import container.api.ArgsBundle
import app.util.Logger
import bridge.CoroutineBridge
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import editorial.EditorialFileSource
import onboarding.OnboardingJson

/**
 * Two-slot wiring adapter: resolves a `Context` and a second dependency
 * and delegates to the declaration's factory; one slot instead emits a
 * layout node around composable content.
 */
class ContextProviderBinding(
    val caseIndex: Int,
    val delegate: (Any?, Any?) -> Any?,
) : (Any?, Any?) -> Any? {
    /**
     * caseIndex is fixed at construction and decides how p1 and p2 are read: resolver cases cast
     * p1 to Resolver and ignore p2, so a mismatched pair fails with a ClassCastException; an index
     * such as 9 resolves Context and Logger.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            delegate.invoke(CoroutineBridge.unwrap((p1 as Resolver).resolveInstance(Context::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(TicketmasterConfigurationHolder::class, Unit, ArgsBundle())))
        }
        1 -> {
            delegate.invoke(CoroutineBridge.unwrap((p1 as Resolver).resolveInstance(Context::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(OnboardingJson::class, Unit, ArgsBundle())))
        }
        2 -> {
            delegate.invoke(CoroutineBridge.unwrap((p1 as Resolver).resolveInstance(Context::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(LinksRecipeState::class, Unit, ArgsBundle())))
        }
        3 -> {
            delegate.invoke(CoroutineBridge.unwrap((p1 as Resolver).resolveInstance(Context::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(EditorialFileSource::class, Unit, ArgsBundle())))
        }
        4 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = (p2 as Number).toInt()

            // The first argument is false only when the low two bits of changed equal 2, e.g.
            // changed = 6; if shouldExecute returns false, the group is skipped to its end.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Emits a layout node and places the delegate's content inside it.
                val measurePolicy = n0.j_2.d(androidx.compose.ui.Alignment.a_2.a, false)
                val compositeKeyHash = composer.S()
                val localMap = composer.currentCompositionLocalMap
                val modifier = androidx.compose.ui.materializeModifier(composer, androidx.compose.ui.Modifier.Companion)
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Node creation needs an applier; without one, the call fails before any node
                // group is started.
                if (composer.applier == null) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                // The reusable node group opens before createNode or useNode: the first insertion
                // builds a node from the factory, while recomposition reuses the existing one.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, measurePolicy)
                app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, localMap)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only when inserting or when it differs from the
                // remembered value, so an unchanged node skips that update.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    cj.b_2.j(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.SetModifier, modifier)
                ck.c_2.g(delegate, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            delegate.invoke(CoroutineBridge.unwrap((p1 as Resolver).resolveInstance(Context::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(Logger::class, Unit, ArgsBundle())))
        }
    }
}
