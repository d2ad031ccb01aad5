package com.allevan.leapmobile.pelvalia.logout

import app.assembly.AssemblyCallback
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import definitions.ViewModelDefinition
import factories.ProviderFactory
import logoutflow.FeatureCreatorAdapter
import logoutflow.LogoutFeatureCreator
import logoutflow.LogoutViewModel
import container.registry.Lifetime
import container.registry.ServiceRegistry
import viewmodelbase.BaseViewModel

class LogoutAssembly : AssemblyCallback {

	override fun bind(registry: ServiceRegistry) {
		// The feature is bound under LogoutFeature.FEATURE_KEY, the same key LogoutFeature reports
		// as its own, with LogoutFeatureCreator as the creator.
		u_2.f(registry, LogoutFeature.FEATURE_KEY, FeatureCreatorAdapter(LogoutFeatureCreator, 0))
		// LogoutViewModel is registered against BaseViewModel so it can be resolved by that type.
		registry.register(
			BaseViewModel::class,
			Lifetime.PROVIDER,
			LogoutViewModel::class.java,
			ProviderFactory(ViewModelDefinition(0.toByte(), 23), 1)
		)
	}
}
