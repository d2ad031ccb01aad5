package com.allevan.leapmobile.lorroren.interests

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsViewModel
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import holders.ItemHolder
import interests.ContextInterestsRecipe
import interests.InterestsConfigurationSerializer
import interests.InterestsRecipe
import lorroren.onboarding.LayoutFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry

/**
 * Registers every interests service with the registry. Only the configuration serializer uses
 * SINGLETON scope; the rest are registered with PROVIDER scope.
 */
class InterestsAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(
            type = InterestsRecipe::class,
            provider = Lifetime.PROVIDER,
            name = "recipe",
            resolver = { InterestsRecipe() }
        )

        // Same registration shape as the recipe above, told apart only by the name
        // "recipeOverride".
        registry.register(
            type = ContextInterestsRecipe::class,
            provider = Lifetime.PROVIDER,
            name = "recipeOverride",
            resolver = { ContextInterestsRecipe() }
        )

        registry.register(
            type = InterestsConfigurationSerializer::class,
            provider = Lifetime.SINGLETON,
            name = Unit,
            resolver = { InterestsConfigurationSerializer() }
        )

        u_2.f(registry, InterestsPickerFeature.KEY) { InterestsPickerFeature() }

        // Registered under InterestsPage.pageKey, so a page must ask for that key to get this
        // factory.
        registry.register(
            type = LayoutFactory::class,
            provider = Lifetime.PROVIDER,
            name = InterestsPage.pageKey,
            resolver = { InterestsPage() }
        )

        // Both conditions share the ConditionEvaluator type, so their keys alone tell them apart.
        // Giving them the same key would make the registrations collide.
        registry.register(
            type = ConditionEvaluator::class,
            provider = Lifetime.PROVIDER,
            name = IsAnInterestCondition.key,
            resolver = ConditionProviderBinding(::IsAnInterestCondition)
        )

        registry.register(
            type = ConditionEvaluator::class,
            provider = Lifetime.PROVIDER,
            name = NoInterestCondition.key,
            resolver = ConditionProviderBinding(::NoInterestCondition)
        )

        // The view model is keyed by its Java class
        registry.register(
            type = ItemHolder::class,
            provider = Lifetime.PROVIDER,
            name = InterestsViewModel::class.java,
            resolver = { InterestsViewModel() }
        )
    }
}
