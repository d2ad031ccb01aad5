package com.allevan.leapmobile.lorroren.interests

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsViewModel
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import holders.ItemHolder
import interests.ContextInterestsRecipe
import interests.InterestsConfigurationSerializer
import interests.InterestsRecipe
import lorroren.onboarding.LayoutFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry
import navigation.initializer.registerFeature

/**
 * Registers every interests service with the registry. Only the configuration serializer uses
 * SINGLETON scope; the rest are registered with PROVIDER scope.
 */
class InterestsAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(
            createdType = InterestsRecipe::class,
            lifetime = Lifetime.PROVIDER,
            tag = "recipe",
            factory = { InterestsRecipe() }
        )

        // Same registration shape as the recipe above, told apart only by the name
        // "recipeOverride".
        registry.register(
            createdType = ContextInterestsRecipe::class,
            lifetime = Lifetime.PROVIDER,
            tag = "recipeOverride",
            factory = { ContextInterestsRecipe() }
        )

        registry.register(
            createdType = InterestsConfigurationSerializer::class,
            lifetime = Lifetime.SINGLETON,
            tag = Unit,
            factory = { InterestsConfigurationSerializer() }
        )

        registry.registerFeature(InterestsPickerFeature.KEY) { InterestsPickerFeature() }

        // Registered under InterestsPage.pageKey, so a page must ask for that key to get this
        // factory.
        registry.register(
            createdType = LayoutFactory::class,
            lifetime = Lifetime.PROVIDER,
            tag = InterestsPage.pageKey,
            factory = { InterestsPage() }
        )

        // Both conditions share the ConditionEvaluator type, so their keys alone tell them apart.
        // Giving them the same key would make the registrations collide.
        registry.register(
            createdType = ConditionEvaluator::class,
            lifetime = Lifetime.PROVIDER,
            tag = IsAnInterestCondition.key,
            factory = ConditionProviderBinding(::IsAnInterestCondition)
        )

        registry.register(
            createdType = ConditionEvaluator::class,
            lifetime = Lifetime.PROVIDER,
            tag = NoInterestCondition.key,
            factory = ConditionProviderBinding(::NoInterestCondition)
        )

        // The view model is keyed by its Java class
        registry.register(
            createdType = ItemHolder::class,
            lifetime = Lifetime.PROVIDER,
            tag = InterestsViewModel::class.java,
            factory = { InterestsViewModel() }
        )
    }
}
