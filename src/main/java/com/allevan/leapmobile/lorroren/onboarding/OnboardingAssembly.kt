package com.allevan.leapmobile.lorroren.onboarding

import app.assembly.AssemblyCallback
import app.onboarding.conditions.OnboardingPageActionHandler
import android.content.Context
import app.onboarding.maincard.MainActionCardPage
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import app.location4.LocationService
import app.navigation3.RouteController
import bluetooth.BluetoothService
import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPages
import dialogcommand.CommandDialogHandler
import images.ImageValidator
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
import onboardingconfig.OnboardingConfigRepository
import dialogs.OnboardingDialogFragmentCallback
import com.allevan.leapmobile.lorroren.onboarding.ui.OnboardingContainerLayout
import onboardingflow.OnboardingPendingFlow
import onboarding.OnboardingFileRecipe
import onboarding.OnboardingJson
import onboarding.OnboardingRecipe

/**
 * The factories are the wiring tables' cases, written out here until those tables compile
 * (app.di.modules.DefinitionDispatcher case 1, app.di.bindings.TypedProviderSelector and
 * ContextProviderBinding case 1, app.di.definitions.DefinitionFunction case 2,
 * app.di.modules.DispatcherLambdaFour case 1, app.di.bindings.ServiceFactory case 1,
 * app.di.bindings.ModuleDefinitions case 1, app.di.bindings.DefinitionDispatcher case 1,
 * app.di.modules.DispatcherLambdaThree case 1 for the action handler); the last binding, whose
 * case is not identified, is the dialog OnboardingFeature resolves.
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
        ) { _, _ -> OnboardingJson() }

        // The "recipe" and "recipeOverride" keys are plain strings, so any lookup must use exactly
        // these spellings.
        registry.register(
            OnboardingRecipe::class,
            Lifetime.PROVIDER,
            "recipe",
        ) { r, _ -> OnboardingRecipe(r.resolve()) }

        registry.register(
            OnboardingFileRecipe::class,
            Lifetime.PROVIDER,
            "recipeOverride",
        ) { r, _ -> OnboardingFileRecipe(r.resolve<Context>(), r.resolve()) }

        registry.register(
            OnboardingPendingFlow::class,
            Lifetime.SINGLETON,
            Unit,
        ) { r, _ -> OnboardingConfigRepository(r.resolve(), r.resolve()) }

        // Unit is the key here because this is the only OnboardingPageActionHandler binding in
        // this assembly.
        registry.register(
            OnboardingPageActionHandler::class,
            Lifetime.PROVIDER,
            Unit,
        ) { r, _ ->
            OnboardingPages(
                TypeKey(RouteController::class, r, Unit),
                TypeKey(CommandDialogHandler::class, r, Unit),
                TypeKey(LocationService::class, r, Unit),
                TypeKey(BluetoothService::class, r, Unit),
                TypeKey(BuildInfoProvider::class, r, Unit),
            )
        }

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
        registry.register(FeatureInitializer::class, Lifetime.PROVIDER, OnboardingFeature.FEATURE_KEY) { r, _ -> OnboardingFeature(r) }

        // Each page layout is found by its PAGE_KEY, so a new page type needs its own
        // LayoutFactory entry.
        registry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            MainActionCardPage.PAGE_KEY,
        ) { _, _ -> MainActionCardPage() }

        registry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            DalvoNexPageFactory.pageKey,
        ) { r, _ -> DalvoNexPageFactory(ImageValidator(r.resolve<Context>(), r.resolve())) }

        // The dialog OnboardingFeature resolves, for the OnboardingContext its bundle holds first.
        registry.register(
            OnboardingDialogFragmentCallback::class,
            Lifetime.PROVIDER,
            Unit,
        ) { _, args ->
            val context = args.values[0] as OnboardingContext
            OnboardingDialogFragmentCallback { OnboardingContainerLayout.newInstance(context) }
        }
    }
}
