/*
 * Dispatches one two-argument call to one of five bodies selected by caseIndex. The captured value
 * holds what that body needs: a factory, a view builder, or a function to feed. Cases 3 and above
 * treat the first argument as a Resolver and look up dependencies in a fixed order, each with an
 * empty argument bundle. Each result is unwrapped through CoroutineBridge and passed positionally
 * to the captured function.
 */
package app.di7

import android.content.Context
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.color.Color
import conditionchecker.ConditionChecker
import graphics.ColorValue
import injection.StringConcatenator
import localization.LocalizationService
import app.util.Logger2
import app.onboarding.RootViewConfigurationHolder
import container.api.ArgsBundle
import app.resolution.Resolver
import services.AppServices
import app.storage.StorageManager
import app.color.SharedHelpers
import util.AppUtils
import app.lambdas.IKViewBuilder
import app.widget3.WidgetProvider
import java.util.Arrays

// Runs one of several lambda bodies, chosen by caseIndex.
class ModuleLambda(
    private val captured: Any,
    private val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Every cast assumes the captured value and arguments match the body picked by caseIndex, and
     * a mismatch fails with ClassCastException. Any caseIndex other than 0 to 3, negatives
     * included, falls to the last branch.
     */
    override fun invoke(resolver: Any?, args: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                (captured as Function0<*>).invoke()
            }
            // Here the first argument is a list of levels and the second a fallback color
            // supplier, not a resolver and bundle.
            1 -> {
                val list = resolver as List<*>
                val default = args as () -> Color
                val b = captured as IKViewBuilder
                // If resolveLevels returns null, the fallback Color is resolved against the
                // dark-mode setting of the builder's resources. Either way, the value is packed
                // into an sRGB int and wrapped in a ColorValue.
                val integer = b.colorRepository.resolveLevels(list)
                val b1 = AppUtils.packSrgbInt(
                    integer ?: (default.invoke() as Color).resolve(SharedHelpers.isDarkMode(b.resources))
                )
                ColorValue(b1)
            }
            2 -> {
                val c = resolver as Resolver
                val b = captured as Function1<*, *>
                // Copying zero elements yields a fresh empty array, so the bundle carries no
                // arguments. StringConcatenator handles both resolving RootViewConfigurationHolder
                // and applying the captured function.
                val os = arrayOf<Any?>()
                StringConcatenator.resolveWithArgs(
                    c,
                    RootViewConfigurationHolder::class,
                    Unit,
                    ArgsBundle(Arrays.copyOf(os, 0)) as ArgsBundle,
                    b,
                )
            }
            3 -> {
                val c = resolver as Resolver
                val b = captured as Function3<Any?, Any?, Any?, Any?>
                val os = arrayOf<Any?>()
                // The three resolved values reach the captured function by position, so the order
                // WidgetProvider, LocalizationService, ConditionChecker must match its parameters.
                val o2 = CoroutineBridge.unwrap(
                    c.resolveInstance(WidgetProvider::class, Unit, ArgsBundle(Arrays.copyOf(os, 0)) as ArgsBundle)
                )
                val os1 = arrayOf<Any?>()
                val o3 = CoroutineBridge.unwrap(
                    c.resolveInstance(LocalizationService::class, Unit, ArgsBundle(Arrays.copyOf(os1, 0)) as ArgsBundle)
                )
                val os2 = arrayOf<Any?>()
                b.invoke(
                    o2,
                    o3,
                    CoroutineBridge.unwrap(
                        c.resolveInstance(ConditionChecker::class, Unit, ArgsBundle(Arrays.copyOf(os2, 0)) as ArgsBundle)
                    ),
                )
            }
            else -> {
                val c = resolver as Resolver
                val b = captured as Function4<Any?, Any?, Any?, Any?, Any?>
                val os = arrayOf<Any?>()
                // Same pattern with four dependencies: Context, StorageManager, AppServices and
                // Logger2, each with its own empty bundle and passed in that order.
                val o2 = CoroutineBridge.unwrap(
                    c.resolveInstance(Context::class, Unit, ArgsBundle(Arrays.copyOf(os, 0)) as ArgsBundle)
                )
                val os1 = arrayOf<Any?>()
                val o3 = CoroutineBridge.unwrap(
                    c.resolveInstance(StorageManager::class, Unit, ArgsBundle(Arrays.copyOf(os1, 0)) as ArgsBundle)
                )
                val os2 = arrayOf<Any?>()
                val o4 = CoroutineBridge.unwrap(
                    c.resolveInstance(AppServices::class, Unit, ArgsBundle(Arrays.copyOf(os2, 0)) as ArgsBundle)
                )
                val os3 = arrayOf<Any?>()
                b.invoke(
                    o2,
                    o3,
                    o4,
                    CoroutineBridge.unwrap(
                        c.resolveInstance(Logger2::class, Unit, ArgsBundle(Arrays.copyOf(os3, 0)) as ArgsBundle)
                    ),
                )
            }
        }
    }
}
