/*
 * Adapts one stored lambda to a single Function2 call whose behaviour is fixed by kind at
 * construction. For kind 0 and every kind other than 1, t must be a Resolver: two instances are
 * resolved, each with a fresh empty ArgsBundle, and passed to delegate in order, and args is
 * ignored. Kind 1 instead expects a Compose Composer and a changed-flags Number.
 */
package app.bind

import android.content.Context
import assets.AssetsManager
import bridge.CoroutineBridge
import cache.FileCache
import container.api.ArgsBundle
import registration2.RegistrationState
import app.resolution.Resolver

/**
 * Either resolves two dependencies for the wrapped factory, or (kind 1) acts as a composable
 * content lambda that provides a text style to the wrapped content.
 */
class ContextKindInvoker(val kind: Int, f: (Any?, Any?) -> Any?) :
    Function2<Any?, Any?, Any?> {
    /**
     * In kind 1 this is passed on as the content argument rather than invoked here.
     */
    val delegate: (Any?, Any?) -> Any? = f
    override operator fun invoke(t: Any?, args: Any?): Any? = when (kind) {
        0 -> {
            val resolver = t as Resolver
            val p0 = CoroutineBridge.unwrap(resolver.resolveInstance(Context::class, Unit, ArgsBundle()))
            val p1 = CoroutineBridge.unwrap(resolver.resolveInstance(RegistrationState::class, Unit, ArgsBundle()))
            delegate.invoke(p0, p1)
        }

        1 -> {
            val composer = t as androidx.compose.runtime.Composer
            val changed = (args as Number).toInt()
            // With changed = 2 the low two bits equal 2, so shouldExecute gets false and may skip;
            // changed = 0 or 1 gives true, so the styled content runs.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                n1.y9_2.a(
                    androidx.compose.ui.text.TextStyle.a(
                        n1.wa_2.a(p1.i0_2.e, composer), 0L, 0L, null, null, null, 0L, null, 0L, null, null, null,
                        16744447
                    ),
                    delegate,
                    composer,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            // Kind 1 returns Unit whether the content ran or was skipped.
            Unit
        }

        else -> {
            val resolver = t as Resolver
            val p0 = CoroutineBridge.unwrap(resolver.resolveInstance(AssetsManager::class, Unit, ArgsBundle()))
            val p1 = CoroutineBridge.unwrap(resolver.resolveInstance(FileCache::class, Unit, ArgsBundle()))
            delegate.invoke(p0, p1)
        }
    }
}
