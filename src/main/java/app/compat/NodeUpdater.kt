package app.compat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * Java-callable form of Compose's [Updater] (its members are `set-impl`, `reconcile-impl` in
 * bytecode, which Java cannot name). The inlined `Layout` bodies written in Java set the node's
 * measure policy, locals, key hash and modifier through these, in the argument order they use.
 */
object NodeUpdater {
    @JvmStatic
    fun <T, V> set(composer: Composer, block: T.(V) -> Unit, value: V) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> setInt(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> reconcile(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)
}
