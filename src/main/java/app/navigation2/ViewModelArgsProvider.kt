package app.navigation2

import androidx.lifecycle.ViewModelProvider
import app.ui2.ViewModelArgsFactory
import core.AppUtils
import bridge.CoroutineBridge
import sy.InstanceResolver
import container.api.ArgsBundle

/**
 * Provides [ViewModelProvider.Factory] of a view model.
 * @param argsProvider The arguments provider for the view model.
 */
class ViewModelArgsProvider(val argsProvider: (() -> List<Any>)?) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A null provider yields no arguments, which are passed on as an empty bundle.
        val args = argsProvider?.invoke()?.toTypedArray() ?: emptyArray<Any>()
        // The application must implement InstanceResolver, or this cast throws ClassCastException.
        val resolver = AppUtils.getApp() as InstanceResolver
        return CoroutineBridge.unwrap(
            resolver.resolveInstance(ViewModelArgsFactory::class, Unit, ArgsBundle(*args))
        ) as ViewModelProvider.Factory
    }
}
