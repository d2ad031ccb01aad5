package com.allevan.leapmobile.lorroren.onboarding

import app.assembly.AssemblyCallback
import app.onboarding.conditions.OnboardingPageActionHandler
import app.onboarding.maincard.MainActionCardLayout
import com.allevan.leapmobile.lorroren.onboarding.ads.DalvoNexPageFactory
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageCompletionCondition
import com.allevan.leapmobile.lorroren.onboarding.pages.SinceLastPageCompletionCondition
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import container.registry.Lifetime
import container.registry.ServiceRegistry
import lorroren.onboarding.LayoutFactory
import lorroren.onboarding.OnboardingFeature
import onboardingdefinitions.ArbitrumFifthCallback
import onboardingdefinitions.ArbitrumSecondCallback
import onboardingdefinitions.PrivacyPartnerBContextualCallback
import onboardingfactories.MenuWalletBWeRemotePayCallback
import onboardingfactories.OptInSignupCallback
import onboardingfactories.OptInSignupCallbackB
import onboardingfactories.OptInSignupCallbackC
import onboardingfactories.OptInSignupFeedbackCallback
import onboardingfactories.ServiceRegistryALegacy
import onboardingfactories.ZanoRoundedFifthCallback
import onboardingflow.CheckoutBirthdateFieldToken
import onboardingflow.OnboardingFeatureProvider
import onboardingflow.OnboardingPendingFlow
import onboardingflow.RecipeOverrideProvider
import onboardingflow.RecipeProvider
import onboarding.OnboardingFileRecipe
import onboarding.OnboardingJson
import onboarding.OnboardingRecipe
import pendingflow.PendingFlowFactory

/**
 * Two bindings share ConditionEvaluator and two share LayoutFactory, so their string keys must
 * stay distinct or one would collide with the other.
 */
internal class OnboardingAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // OnboardingJson and OnboardingPendingFlow are SINGLETON bindings, while the rest are
        // PROVIDER bindings.
        registry.register(
            OnboardingJson::class,
            Lifetime.SINGLETON,
            Unit,
            ArbitrumSecondCallback(1),
        )

        // The "recipe" and "recipeOverride" keys are plain strings, so any lookup must use exactly
        // these spellings.
        registry.register(
            OnboardingRecipe::class,
            Lifetime.PROVIDER,
            "recipe",
            ZanoRoundedFifthCallback(RecipeProvider, 1),
        )

        registry.register(
            OnboardingFileRecipe::class,
            Lifetime.PROVIDER,
            "recipeOverride",
            ServiceRegistryALegacy(1, RecipeOverrideProvider),
        )

        registry.register(
            OnboardingPendingFlow::class,
            Lifetime.SINGLETON,
            Unit,
            PendingFlowFactory(0, 2),
        )

        // Unit is the key here because this is the only OnboardingPageActionHandler binding in
        // this assembly.
        registry.register(
            OnboardingPageActionHandler::class,
            Lifetime.PROVIDER,
            Unit,
            PrivacyPartnerBContextualCallback(1),
        )

        // The key comes from the condition class, so the evaluator lookup and this binding always
        // agree.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            OnboardingPageCompletionCondition.CONDITION_KEY,
            ConditionProviderBinding(ArbitrumFifthCallback(1)),
        )

        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            SinceLastPageCompletionCondition.CONDITION_KEY,
            ConditionProviderBinding(MenuWalletBWeRemotePayCallback(1)),
        )

        // This binding goes through u_2.f rather than registry.register, keyed by
        // OnboardingFeature.FEATURE_KEY.
        u_2.f(
            registry,
            OnboardingFeature.FEATURE_KEY,
            OptInSignupFeedbackCallback(OnboardingFeatureProvider, 1),
        )

        // Each page layout is found by its PAGE_KEY, so a new page type needs its own
        // LayoutFactory entry.
        registry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            MainActionCardLayout.PAGE_KEY,
            OptInSignupCallbackB(1),
        )

        registry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            DalvoNexPageFactory.PAGE_KEY,
            OptInSignupCallback(1),
        )

        registry.register(
            CheckoutBirthdateFieldToken::class,
            Lifetime.PROVIDER,
            Unit,
            OptInSignupCallbackC(1),
        )
    }
}
