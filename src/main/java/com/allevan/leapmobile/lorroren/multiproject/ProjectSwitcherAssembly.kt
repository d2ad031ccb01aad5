package com.allevan.leapmobile.lorroren.multiproject

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageKey
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import app.multiproject.MultiProjectFactory
import app.multiproject.MultiProjectStateFactory
import app.multiproject.ProjectTagProviderFactory
import lorroren.onboarding.LayoutFactory
import solsaria.ProjectSwitchingViewModel
import solsaria.ProjectSwitchingViewState
import container.registry.Lifetime
import container.registry.ServiceRegistry
import screen.ScreenModel

/**
 * Binds the multi-project screens and onboarding pages; each feature key is reused below as an
 * onboarding page key.
 */
class ProjectSwitcherAssembly : AssemblyCallback {
    override fun bind(serviceRegistry: ServiceRegistry) {
        // Changing this key also moves the onboarding page registered from its name and version
        // further down.
        val firstFeatureKey: FeatureKey = MoreInfoFirstCallback.featureKey
        u_2.f(serviceRegistry, firstFeatureKey, MultiProjectFactory::create)

        val thirdFeatureKey: FeatureKey = MoreInfoThirdCallback.featureKey
        u_2.f(serviceRegistry, thirdFeatureKey, MultiProjectStateFactory::create)

        // Both screen models are registered under ScreenModel, told apart only by the class passed
        // as the key.
        serviceRegistry.register(
            ScreenModel::class,
            Lifetime.PROVIDER,
            ProjectSwitchingViewModel::class.java,
        ) { ProjectTagProviderFactory.create(it) }

        serviceRegistry.register(
            ScreenModel::class,
            Lifetime.PROVIDER,
            ProjectSwitchingViewState::class.java,
        ) { ProjectSwitchingViewModelFactory() }

        // Onboarding pages are keyed by the name and version of the matching feature key
        serviceRegistry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            OnboardingPageKey(
                firstFeatureKey.name,
                firstFeatureKey.version,
            ),
        ) { OnboardingPageLayoutFactory() }

        serviceRegistry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            OnboardingPageKey(
                thirdFeatureKey.name,
                thirdFeatureKey.version,
            ),
        ) { MultiProjectListPageFactory() }
    }
}
