package com.allevan.leapmobile.lorroren.onboarding

import app.assembly.AssemblyCallback
import app.onboarding.conditions.OnboardingPageActionHandler
import android.content.Context
import app.onboarding.maincard.MainActionCardPage
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.lorroren.onboarding.ads.DalvoNexPageFactory
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageCompletionCondition
import com.allevan.leapmobile.lorroren.onboarding.pages.SinceLastPageCompletionCondition
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import container.registry.Lifetime
import container.registry.ServiceRegistry
import lorroren.onboarding.LayoutFactory
import lorroren.onboarding.OnboardingFeature
import navigation.initializer.FeatureInitializer
import onboardingdefinitions.PrivacyPartnerBContextualCallback
import onboardingfactories.OptInSignupCallbackC
import onboardingconfig.OnboardingConfigRepository
import onboardingflow.CheckoutBirthdateFieldToken
import onboardingflow.OnboardingPendingFlow
import onboarding.OnboardingFileRecipe
import onboarding.OnboardingJson
import onboarding.OnboardingRecipe

/**
 * The factories are the wiring tables' cases, written out here until those tables compile
 * (app.di.modules.DefinitionDispatcher case 1, app.di.bindings.TypedProviderSelector and
 * ContextProviderBinding case 1, app.di.definitions.DefinitionFunction case 2,
 * app.di.modules.DispatcherLambdaFour case 1, app.di.bindings.ServiceFactory case 1,
 * app.di.bindings.ModuleDefinitions case 1, app.di.bindings.DefinitionDispatcher case 1); the
 * action handler's and the birthdate field's cases are not identified yet.
 *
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
        ) { _ -> OnboardingJson() }

        // The "recipe" and "recipeOverride" keys are plain strings, so any lookup must use exactly
        // these spellings.
        registry.register(
            OnboardingRecipe::class,
            Lifetime.PROVIDER,
            "recipe",
        ) { r -> OnboardingRecipe(r.resolve()) }

        registry.register(
            OnboardingFileRecipe::class,
            Lifetime.PROVIDER,
            "recipeOverride",
        ) { r -> OnboardingFileRecipe(r.resolve<Context>(), r.resolve()) }

        registry.register(
            OnboardingPendingFlow::class,
            Lifetime.SINGLETON,
            Unit,
        ) { r -> OnboardingConfigRepository(r.resolve(), r.resolve()) }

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
            OnboardingPageCompletionCondition.conditionKey,
            // The conditions hold a TypeKey rather than a resolved UrlPlaceholderResolver.
            ConditionProviderBinding { OnboardingPageCompletionCondition(TypeKey(UrlPlaceholderResolver::class, this, Unit)) },
        )

        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            SinceLastPageCompletionCondition.conditionKey,
            ConditionProviderBinding { SinceLastPageCompletionCondition(TypeKey(UrlPlaceholderResolver::class, this, Unit)) },
        )

        // The feature's initializer, keyed by OnboardingFeature.FEATURE_KEY; it resolves its
        // dialog through the resolver it is built with.
        registry.register(FeatureInitializer::class, Lifetime.PROVIDER, OnboardingFeature.FEATURE_KEY) { r -> OnboardingFeature(r) }

        // Each page layout is found by its PAGE_KEY, so a new page type needs its own
        // LayoutFactory entry.
        registry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            MainActionCardPage.PAGE_KEY,
        ) { _ -> MainActionCardPage() }

        registry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            DalvoNexPageFactory.pageKey,
        ) { r -> DalvoNexPageFactory(r.resolve()) }

        registry.register(
            CheckoutBirthdateFieldToken::class,
            Lifetime.PROVIDER,
            Unit,
            OptInSignupCallbackC(1),
        )
    }
}
