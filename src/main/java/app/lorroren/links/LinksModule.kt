/*
 * Dispatches a two-argument call to one of five bodies chosen by caseIndex, using captured as the
 * function each body runs. The Resolver-based bodies fetch their dependencies with empty argument
 * bundles, unwrap them through CoroutineBridge and pass them to the captured function by position.
 * The other bodies forward the call, render composable content, or invoke a plain factory.
 */
package app.lorroren.links

import android.content.Context
import bridge.CoroutineBridge
import items.ItemHolder
import kotlinx.serialization.json.Json
import localization.LocalizationService
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import container.api.ArgsBundle
import app.performers2.PerformerSource
import providers.BindProviderLambda
import app.resolution.Resolver
import java.util.Arrays

// Runs one of several lambda bodies, chosen by caseIndex.
class LinksModule(
    private val captured: Function<*>,
    private val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Each cast assumes captured and the arguments fit the chosen case, and any index outside 0 to
     * 3 runs the zero-argument branch.
     */
    override fun invoke(o: Any?, o1: Any?): Any? = when (caseIndex) {
        0 -> {
            val c = o as Resolver
            val b = captured as Function4<Any?, Any?, Any?, Any?, Any?>
            val os = arrayOf<Any?>()
            // Resolves the links configuration holder, LocalizationService, Json and Context in
            // that order to match the four parameters of the captured function.
            val o2 = CoroutineBridge.unwrap(
                c.resolveInstance(LinksConfigurationHolder::class, Unit, ArgsBundle(Arrays.copyOf(os, 0)) as ArgsBundle)
            )
            val os1 = arrayOf<Any?>()
            val o3 = CoroutineBridge.unwrap(
                c.resolveInstance(LocalizationService::class, Unit, ArgsBundle(Arrays.copyOf(os1, 0)) as ArgsBundle)
            )
            val os2 = arrayOf<Any?>()
            val o4 = CoroutineBridge.unwrap(
                c.resolveInstance(Json::class, Unit, ArgsBundle(Arrays.copyOf(os2, 0)) as ArgsBundle)
            )
            val os3 = arrayOf<Any?>()
            b.invoke(
                o2,
                o3,
                o4,
                CoroutineBridge.unwrap(
                    c.resolveInstance(Context::class, Unit, ArgsBundle(Arrays.copyOf(os3, 0)) as ArgsBundle)
                ),
            )
        }
        // Forwards the resolver and bundle unchanged and narrows the result to ItemHolder, failing
        // if the provider returns anything else.
        1 -> {
            (captured as BindProviderLambda).invoke(o as Resolver, o1 as ArgsBundle) as ItemHolder
        }
        2 -> {
            // Composable wrapper: renders the captured content with no changed flags.
            (captured as Function2<Any?, Int, Any?>).invoke(o, 0)
            // The captured function's result is dropped and Unit is returned instead.
            Unit
        }
        3 -> {
            val c = o as Resolver
            val b = captured as Function3<Any?, Any?, Any?, Any?>
            val os = arrayOf<Any?>()
            // PerformerSource, RouteController and MetricsTracker are resolved in the captured
            // function's parameter order.
            val o2 = CoroutineBridge.unwrap(
                c.resolveInstance(PerformerSource::class, Unit, ArgsBundle(Arrays.copyOf(os, 0)) as ArgsBundle)
            )
            val os1 = arrayOf<Any?>()
            val o3 = CoroutineBridge.unwrap(
                c.resolveInstance(RouteController::class, Unit, ArgsBundle(Arrays.copyOf(os1, 0)) as ArgsBundle)
            )
            val os2 = arrayOf<Any?>()
            b.invoke(
                o2,
                o3,
                CoroutineBridge.unwrap(
                    c.resolveInstance(MetricsTracker::class, Unit, ArgsBundle(Arrays.copyOf(os2, 0)) as ArgsBundle)
                ),
            )
        }
        else -> {
            (captured as Function0<*>).invoke()
        }
    }
}
