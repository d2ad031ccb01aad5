package com.allevan.lorroren.onboarding

import a0.viewModel
import am.OnboardingPageCondition
import com.allevan.lorroren.onboarding.ads.DalvoNexPageKeys
import com.allevan.lorroren.onboarding.pages.OnboardingPageCompletionCondition
import com.allevan.lorroren.onboarding.pages.SinceLastPageCompletionCondition
import iy.ModuleAssembly
import ks.OnboardingPageState
import ks.OnboardingRecipe
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import ns.FeatureKeys
import ns.OnboardingPage
import os.OnboardingPageKeys
import qs.OnboardingAlteration
import ss.Recipe
import ss.RecipeOverride
import ss.RecipeProvider

class OnboardingAssembly : ModuleAssembly {

    override fun onLoad(context: ModuleContext) {
        // Do nothing
    }

    override fun registerComponents(registry: ComponentRegistry) {
        // Recipes
        registry.register(RecipeProvider::class, BindingScope.SINGLETON, Unit) {
            RecipeProvider(context = this)
        }
        // Not stored here; each resolution goes back to the shared provider.
        registry.register(Recipe::class, BindingScope.PROVIDER, "recipe") {
            get<RecipeProvider>().recipe
        }
        registry.register(RecipeOverride::class, BindingScope.PROVIDER, "recipeOverride") {
            get<RecipeProvider>().recipeOverride
        }

        // The override is optional: getOrNull lets the recipe be built without one instead of
        // failing.
        registry.register(OnboardingRecipe::class, BindingScope.SINGLETON, Unit) {
            OnboardingRecipe(
                recipe = get(),
                recipeOverride = getOrNull()
            )
        }

        // Alteration
        registry.register(OnboardingAlteration::class, BindingScope.PROVIDER, Unit) {
            val recipeProvider: RecipeProvider = get()
            OnboardingAlteration(recipe = recipeProvider.getRecipe())
        }

        // Conditions
        registry.register(
            OnboardingPageCondition::class,
            BindingScope.PROVIDER,
            OnboardingPageCompletionCondition.key,
        ) {
            OnboardingPageCompletionCondition(
                context = this,
                management = get(),
            )
        }

        registry.register(
            OnboardingPageCondition::class,
            BindingScope.PROVIDER,
            SinceLastPageCompletionCondition.key,
        ) {
            SinceLastPageCompletionCondition(
                context = this,
                management = get(),
            )
        }

        // View models
        registry.viewModel(FeatureKeys.key) {
            OnboardingViewModel(
                context = this,
                dispatchers = get(),
                analytics = get(),
                alterations = get(),
                credentialsManagement = get(),
                onboardingManagement = get(),
                featureManagement = get(),
                pageState = get(),
                onboardingRecipe = get(),
                tabInfo = get(),
            )
        }

        // Pages
        registry.register(OnboardingPage::class, BindingScope.PROVIDER, OnboardingPageKeys.key) {
            // Each page is opened with the same key it is registered under; changing one without
            // the other breaks the lookup.
            val database: OnboardingPageDatabase = get()
            database.openPage(OnboardingPageKeys.key)
        }
        registry.register(OnboardingPage::class, BindingScope.PROVIDER, DalvoNexPageKeys.key) {
            val database: OnboardingPageDatabase = get()
            database.openPage(DalvoNexPageKeys.key)
        }

        registry.register(OnboardingPageState::class, BindingScope.PROVIDER, Unit) {
            OnboardingPageState()
        }
    }
}
