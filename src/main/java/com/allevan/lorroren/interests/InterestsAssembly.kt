package com.allevan.lorroren.interests

import androidx.lifecycle.ViewModel
import assembly.ModuleAssembly
import com.allevan.lorroren.interests.viewmodel.InterestsViewModel
import conditions.OnboardingPageCondition
import container.BindingScope
import container.ComponentRegistry
import extensions.registerFeature
import onboarding.OnboardingPage
import recipes.RecipeKey
import recipes.RecipeKeyOverride
import recipes.RecipeProvider
import resolver.ModuleContext

class InterestsAssembly : ModuleAssembly {

    override fun onCreate(context: ModuleContext) = Unit

    override fun register(registry: ComponentRegistry) {
        registry.register(RecipeKey::class, BindingScope.PROVIDER, "recipe") { recipe }
        registry.register(RecipeKeyOverride::class, BindingScope.PROVIDER, "recipeOverride") { recipeOverride }

        // SINGLETON keyed by Unit, so every lookup shares one RecipeProvider instance.
        registry.register(RecipeProvider::class, BindingScope.SINGLETON, Unit) { RecipeProvider() }
        registry.registerFeature(InterestsFeature.key) { InterestsFeature() }

        registry.register(OnboardingPage::class, BindingScope.PROVIDER, InterestsOnboardingPage.key) {
            InterestsOnboardingPage()
        }

        // Both conditions share the OnboardingPageCondition type and are told apart only by their
        // keys, so the keys must stay distinct.
        registry.register(
            OnboardingPageCondition::class,
            BindingScope.PROVIDER,
            IsAnInterestCondition.interestConditionKey
        ) { context ->
            IsAnInterestCondition(context.provider())
        }
        registry.register(OnboardingPageCondition::class, BindingScope.PROVIDER, HasInterestsCondition.key) { context ->
            HasInterestsCondition(context.provider())
        }

        // View models are keyed by their Java class
        registry.register(ViewModel::class, BindingScope.PROVIDER, InterestsViewModel::class.java) { context ->
            InterestsViewModel(context.provider())
        }
    }
}
