package com.allevan.leapmobile.pelvalia.logout

import app.assembly.AssemblyCallback
import navigation.initializer.registerFeature
import androidx.lifecycle.ViewModel
import app.resolution.resolve
import logoutflow.LogoutViewModel
import container.registry.Lifetime
import container.registry.ServiceRegistry
import session.AccountSession

class LogoutAssembly : AssemblyCallback {

	override fun bind(registry: ServiceRegistry) {
		// The feature is bound under LogoutFeature.FEATURE_KEY, the same key LogoutFeature reports
		// as its own.
		registry.registerFeature(LogoutFeature.FEATURE_KEY) { LogoutFeature() }
		// LogoutViewModel is registered against ViewModel, qualified by its class (ViewModelArgsFactory).
		registry.register(
			ViewModel::class,
			Lifetime.PROVIDER,
			LogoutViewModel::class.java
		) { r, _ -> LogoutViewModel(r.resolve(), r.resolve()) }
		// The attendee's session the logout screen, the account deletion and the start's logout
		// observer sign out through
		registry.register(AccountSession::class, Lifetime.PROVIDER, Unit) { r, _ ->
			AccountSession(r.resolve(), r.resolve(), r.resolve())
		}
	}
}
