/*
 * Wires the interests feature into the service registry. Each registration pairs a type, a
 * lifetime and a key with a factory lambda; the condition and view-model factories take their
 * dependency from the context's provider(). onCreate does nothing, so all setup happens in
 * register.
 */
package com.allevan.lorroren.interests

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import com.allevan.lorroren.interests.viewmodel.InterestsViewModel
import conditions.OnboardingPageCondition
import container.registry.Lifetime
import container.registry.ServiceRegistry
import extensions.registerFeature
import onboarding.OnboardingPage
import recipes.RecipeKey
import recipes.RecipeKeyOverride
import recipes.RecipeProvider
import config.AppConfig

class InterestsAssembly : AssemblyCallback {

    override fun onCreate(context: AppConfig) = Unit

    override fun register(registry: ServiceRegistry) {
        registry.register(RecipeKey::class, Lifetime.PROVIDER, "recipe") { recipe }
        registry.register(RecipeKeyOverride::class, Lifetime.PROVIDER, "recipeOverride") { recipeOverride }

        // Registered as SINGLETON with Unit as its key, unlike the PROVIDER entries around it.
        registry.register(RecipeProvider::class, Lifetime.SINGLETON, Unit) { RecipeProvider() }
        registry.registerFeature(InterestsFeature.key) { InterestsFeature() }

        registry.register(OnboardingPage::class, Lifetime.PROVIDER, InterestsOnboardingPage.key) {
            InterestsOnboardingPage()
        }

        // This entry and the next register the same type and lifetime, so only their keys tell
        // them apart when a condition is looked up.
        registry.register(
            OnboardingPageCondition::class,
            Lifetime.PROVIDER,
            IsAnInterestCondition.interestConditionKey
        ) { context ->
            IsAnInterestCondition(context.provider())
        }
        registry.register(OnboardingPageCondition::class, Lifetime.PROVIDER, HasInterestsCondition.key) { context ->
            HasInterestsCondition(context.provider())
        }

        // View models are keyed by their Java class
        registry.register(ViewModel::class, Lifetime.PROVIDER, InterestsViewModel::class.java) { context ->
            InterestsViewModel(context.provider())
        }
    }
}
