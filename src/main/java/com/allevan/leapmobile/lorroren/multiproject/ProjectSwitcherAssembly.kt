package com.allevan.leapmobile.lorroren.multiproject

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageKey
import app.multiproject.MultiProjectFactory
import app.multiproject.MultiProjectStateFactory
import app.multiproject.ProjectTagProviderFactory
import lorroren.onboarding.LayoutFactory
import navigation.initializer.registerFeature
import app.resolution.resolve
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import solsaria.ProjectSwitchingViewModel
import solsaria.ProjectSwitchingViewState
import container.registry.Lifetime
import container.registry.ServiceRegistry
import androidx.lifecycle.ViewModel

/**
 * Binds the multi-project screens and onboarding pages; each feature key is reused below as an
 * onboarding page key.
 */
class ProjectSwitcherAssembly : AssemblyCallback {
    override fun bind(serviceRegistry: ServiceRegistry) {
        // Changing this key also moves the onboarding page registered from its name and version
        // further down.
        val firstFeatureKey: FeatureKey = ProjectSwitcherFeature.featureKey
        serviceRegistry.registerFeature(firstFeatureKey) { MultiProjectFactory() }

        val thirdFeatureKey: FeatureKey = ProjectSwitchingFeature.featureKey
        serviceRegistry.registerFeature(thirdFeatureKey) { MultiProjectStateFactory() }

        // Both screen models are registered under ViewModel, told apart only by the class passed
        // as the key (each under its own class, as ViewModelArgsFactory asks for it).
        serviceRegistry.register(
            ViewModel::class,
            Lifetime.PROVIDER,
            ProjectSwitchingViewState::class.java,
        ) { resolver -> ProjectTagProviderFactory(resolver.resolve(), resolver.resolve()) }

        // The switching work runs one task at a time on a thread of its own.
        serviceRegistry.register(
            ViewModel::class,
            Lifetime.PROVIDER,
            ProjectSwitchingViewModel::class.java,
        ) { resolver -> ProjectSwitchingViewModel(resolver.resolve(), Executors.newSingleThreadExecutor().asCoroutineDispatcher()) }

        // Onboarding pages are keyed by the name and version of the matching feature key
        serviceRegistry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            OnboardingPageKey(
                firstFeatureKey.name,
                firstFeatureKey.version,
            ),
        ) { ProjectSwitcherPage() }

        serviceRegistry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            OnboardingPageKey(
                thirdFeatureKey.name,
                thirdFeatureKey.version,
            ),
        ) { ProjectSwitchingPage() }
    }
}
