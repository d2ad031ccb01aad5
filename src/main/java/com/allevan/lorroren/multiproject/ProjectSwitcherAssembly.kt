package com.allevan.lorroren.multiproject

import adapter.ViewModelAdapter
import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import callback.CallbackAdapter
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import factory.ModelFactory
import factory.StateFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry
import keys.KeyAdapter
import keys.ProviderAdapter
import onboarding.OnboardingPageFactory
import providers.OnboardingProvider
import providers.ProjectSwitcherProvider
import providers.ProjectSwitcherViewModelProvider
import registration.ViewModelRegistration
import config.AppConfig
import viewmodel.OnboardingViewModel
import viewmodel.ProjectSwitcherViewModel
import wrapper.FactoryAdapter

public class ProjectSwitcherAssembly : AssemblyCallback {
  /**
   * Nothing to prepare here; every binding is made in bind.
   */
  override fun unbind(registry: ServiceRegistry) { }

  override fun bind(registry: ServiceRegistry) {
    // This key is reused below to build the onboarding page key, so a feature and its page share
    // one name and version.
    val projectSwitcherKey: FeatureKey = ProjectSwitcherFeature.FEATURE_KEY
    ViewModelRegistration.registerFeature(registry, projectSwitcherKey, ProviderAdapter(ProjectSwitcherProvider, 3))
    val onboardingKey: FeatureKey = OnboardingFeature.FEATURE_KEY
    ViewModelRegistration.registerFeature(registry, onboardingKey, CallbackAdapter(OnboardingProvider, 3))

    // View models and onboarding pages are bound as providers, qualified by their class or page key.
    registry.register(
      ViewModel::class,
      Lifetime.PROVIDER,
      ProjectSwitcherViewModel::class.java,
      FactoryAdapter(ViewModelAdapter(ProjectSwitcherViewModelProvider, 1), 1),
    )
    // Both view models are bound under ViewModel; only their Java class tells the two bindings
    // apart.
    registry.register(
      ViewModel::class,
      Lifetime.PROVIDER,
      OnboardingViewModel::class.java,
      FactoryAdapter(ModelFactory(11), 1),
    )

    // Page keys copy the feature key's name and version, so each page factory is found by its
    // feature's identity.
    registry.register(
      OnboardingPageFactory::class,
      Lifetime.PROVIDER,
      OnboardingPageKey(projectSwitcherKey.name, projectSwitcherKey.version),
      StateFactory(13),
    )
    registry.register(
      OnboardingPageFactory::class,
      Lifetime.PROVIDER,
      OnboardingPageKey(onboardingKey.name, onboardingKey.version),
      KeyAdapter(12),
    )
  }
}
