package com.allevan.leapmobile.pelvalia.logout

import app.assembly.AssemblyCallback
import navigation.initializer.registerFeature
import definitions.ViewModelDefinition
import factories.ProviderFactory
import logoutflow.LogoutViewModel
import container.registry.Lifetime
import container.registry.ServiceRegistry
import viewmodelbase.BaseViewModel

class LogoutAssembly : AssemblyCallback {

	override fun bind(registry: ServiceRegistry) {
		// The feature is bound under LogoutFeature.FEATURE_KEY, the same key LogoutFeature reports
		// as its own.
		registry.registerFeature(LogoutFeature.FEATURE_KEY) { LogoutFeature() }
		// LogoutViewModel is registered against BaseViewModel so it can be resolved by that type.
		registry.register(
			BaseViewModel::class,
			Lifetime.PROVIDER,
			LogoutViewModel::class.java,
			ProviderFactory(ViewModelDefinition(0.toByte(), 23), 1)
		)
	}
}
