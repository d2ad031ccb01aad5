/*
 * Binds the registration feature's types into a ServiceRegistry. Each register call takes the
 * bound type, a lifetime, a qualifier and a definition. Lookups must pass the same type and
 * qualifier to find a binding. Some qualifiers come from other classes' keys, so those bindings
 * follow any change to the keys. unbind is empty, so nothing that bind adds is removed through
 * this callback.
 */
package com.allevan.pelvalia.account.registration

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.pelvalia.account.registration.commands.DeviceLinkingCommand
import commandkit.Command
import conditions.Condition
import factories.FactoryDefinition
import factories.ScopedFactoryDefinition
import factories.WrappedFactoryDefinition
import factorykit.IndexedFactoryDefinition
import config.AppConfig
import onboardingpages.OnboardingPage
import registrationdata.RegistrationApi
import registrationfeature.RegistrationFeature
import registrationparts.ApiFactory
import registrationparts.CacheDefinition
import registrationparts.CacheFactory
import registrationparts.ConditionDefinition
import registrationparts.ConditionFactory
import registrationparts.ConditionProviderDefinition
import registrationparts.FeatureDefinition
import registrationparts.FeatureFactory
import registrationparts.HandlerDefinition
import registrationparts.HandlerFactory
import registrationparts.LoaderDefinition
import registrationparts.LoaderFactory
import registrationparts.ObserverDefinition
import registrationparts.ObserverFactory
import registrationparts.OnboardingPageDefinition
import registrationparts.OnboardingPageFactory
import registrationparts.RecipeDefinition
import registrationparts.RecipeFactory
import registrationparts.RecipeOverrideDefinition
import registrationparts.RecipeOverrideFactory
import registrationparts.RegistrationViewModel
import registrationparts.ServiceDefinition
import registrationparts.ServiceFactory
import registrationparts.StoreFactory
import registrationparts.ViewModelDefinition
import registrationparts.ViewModelFactory
import registrationparts.ViewModelProviderDefinition
import registrationrecipe.Recipe
import registrationrecipe.RecipeOverride
import registrationrecipe.RecipeRepository
import registrationservice.RegistrationService
import registrationstorage.RegistrationCache
import registrationstorage.RegistrationStore
import registrationusecases.RegistrationHandler
import registrationusecases.RegistrationLoader
import registrationusecases.RegistrationObserver
import container.registry.Lifetime
import container.registry.ServiceRegistry
import support.registerFeature

class RegistrationAssembly : AssemblyCallback {

	/**
	 * Intentionally empty: the bindings added in bind stay in the registry.
	 */
	override fun unbind(registry: ServiceRegistry) {
	}

	override fun bind(registry: ServiceRegistry): Unit = with(registry) {
		// Unit is passed where a binding has no qualifier.
		register(RecipeRepository::class, Lifetime.SINGLETON, Unit, ScopedFactoryDefinition(1))
		// Recipe and RecipeOverride are looked up by these exact string qualifiers, so any lookup
		// must match the spelling.
		register(Recipe::class, Lifetime.PROVIDER, "recipe", RecipeDefinition(RecipeFactory, 0))
		register(RecipeOverride::class, Lifetime.PROVIDER, "recipeOverride", RecipeOverrideDefinition(RecipeOverrideFactory, 0))
		register(RegistrationApi::class, Lifetime.PROVIDER, Unit, WrappedFactoryDefinition(ApiFactory, 1))

		// The key is read once and used for both the feature and the onboarding page, so the two
		// stay on the same namespace and name.
		val featureKey = RegistrationFeature.featureKey
		registerFeature(featureKey, FeatureDefinition(FeatureFactory, 0))
		// The onboarding page shares the feature's key.
		val onboardingPageKey = OnboardingPageKey(featureKey.namespace, featureKey.name)
		register(OnboardingPage::class, Lifetime.PROVIDER, onboardingPageKey, OnboardingPageDefinition(OnboardingPageFactory, 0))

		// The qualifier is RegistrationViewModel's Java class, so a lookup for ViewModel under
		// that class finds this binding. The view model definition is wrapped in a provider
		// definition.
		register(
			ViewModel::class,
			Lifetime.PROVIDER,
			RegistrationViewModel::class.java,
			ViewModelProviderDefinition(ViewModelDefinition(ViewModelFactory, 0), 0),
		)

		// The qualifier is the key from PelvaliaRegisteredCondition's companion, so a lookup by
		// "Pelvalia.Registration" finds this condition, and renaming that key changes what lookups
		// must pass.
		register(
			Condition::class,
			Lifetime.PROVIDER,
			PelvaliaRegisteredCondition.registrationKey,
			ConditionProviderDefinition(ConditionDefinition(ConditionFactory, 0)),
		)

		// This binding is found the same way, through DeviceLinkingCommand.commandKey,
		// "Pelvalia.DeviceLinking".
		register(Command::class, Lifetime.PROVIDER, DeviceLinkingCommand.commandKey, FactoryDefinition(1))

		register(RegistrationService::class, Lifetime.PROVIDER, Unit, ServiceDefinition(ServiceFactory, 0))

		register(RegistrationLoader::class, Lifetime.PROVIDER, Unit, LoaderDefinition(LoaderFactory, 0))

		register(RegistrationObserver::class, Lifetime.PROVIDER, Unit, ObserverDefinition(ObserverFactory, 0))

		register(RegistrationHandler::class, Lifetime.PROVIDER, Unit, HandlerDefinition(HandlerFactory, 0))

		// The store is the only binding here that uses IndexedFactoryDefinition.
		register(RegistrationStore::class, Lifetime.PROVIDER, Unit, IndexedFactoryDefinition(StoreFactory, 3))

		register(RegistrationCache::class, Lifetime.SINGLETON, Unit, CacheDefinition(CacheFactory, 0))
	}
}
