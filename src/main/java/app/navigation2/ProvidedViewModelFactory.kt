/*
 * Resolves the ViewModelArgsFactory from the app container again on every invocation and casts the
 * unwrapped result to ViewModelProvider.Factory.
 */
package app.navigation2

import androidx.lifecycle.ViewModelProvider
import app.ui2.ViewModelArgsFactory
import app.util4.AppComponents
import container.api.ArgsBundle
import bridge.CoroutineBridge
import config.AppConfig

class ProvidedViewModelFactory : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return CoroutineBridge.unwrap(
			AppComponents.getApp<AppConfig>().resolveInstance(ViewModelArgsFactory::class, Unit, ArgsBundle())
		) as ViewModelProvider.Factory
	}
}
