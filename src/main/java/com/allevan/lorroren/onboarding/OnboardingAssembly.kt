/*
 * Wires the onboarding feature into the service registry. It registers the recipe objects, an
 * alteration, two page-completion conditions, the onboarding view model and two pages opened from
 * a page database. Recipe and RecipeOverride are both read from one SINGLETON RecipeProvider. The
 * two conditions share the OnboardingPageCondition type, as do the two pages, and only their keys
 * tell them apart.
 */
package com.allevan.lorroren.onboarding

import a0.viewModel
import am.OnboardingPageCondition
import com.allevan.lorroren.onboarding.ads.DalvoNexPageKeys
import com.allevan.lorroren.onboarding.pages.OnboardingPageCompletionCondition
import com.allevan.lorroren.onboarding.pages.SinceLastPageCompletionCondition
import app.assembly.AssemblyCallback
import ks.OnboardingPageState
import ks.OnboardingRecipe
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import ns.FeatureKeys
import ns.OnboardingPage
import os.OnboardingPageKeys
import qs.OnboardingAlteration
import ss.Recipe
import ss.RecipeOverride
import ss.RecipeProvider

class OnboardingAssembly : AssemblyCallback {

    override fun onLoad(context: AppConfig) {
        // Do nothing
    }

    override fun registerComponents(registry: ServiceRegistry) {
        // Recipes
        registry.register(RecipeProvider::class, Lifetime.SINGLETON, Unit) {
            RecipeProvider(context = this)
        }
        // Recipe and RecipeOverride are not built here. Both are taken from the shared
        // RecipeProvider, so they follow that single instance.
        registry.register(Recipe::class, Lifetime.PROVIDER, "recipe") {
            get<RecipeProvider>().recipe
        }
        registry.register(RecipeOverride::class, Lifetime.PROVIDER, "recipeOverride") {
            get<RecipeProvider>().recipeOverride
        }

        // getOrNull lets OnboardingRecipe be built with a null override when none resolves, while
        // the recipe itself must resolve.
        registry.register(OnboardingRecipe::class, Lifetime.SINGLETON, Unit) {
            OnboardingRecipe(
                recipe = get(),
                recipeOverride = getOrNull()
            )
        }

        // Alteration
        registry.register(OnboardingAlteration::class, Lifetime.PROVIDER, Unit) {
            val recipeProvider: RecipeProvider = get()
            // This takes the recipe from getRecipe() rather than from the recipe property used
            // above.
            OnboardingAlteration(recipe = recipeProvider.getRecipe())
        }

        // Conditions
        registry.register(
            OnboardingPageCondition::class,
            Lifetime.PROVIDER,
            OnboardingPageCompletionCondition.key,
        ) {
            // Both conditions get the resolving scope as context plus a management dependency.
            // Their distinct keys keep these two registrations of the same type apart.
            OnboardingPageCompletionCondition(
                context = this,
                management = get(),
            )
        }

        registry.register(
            OnboardingPageCondition::class,
            Lifetime.PROVIDER,
            SinceLastPageCompletionCondition.key,
        ) {
            SinceLastPageCompletionCondition(
                context = this,
                management = get(),
            )
        }

        // View models
        registry.viewModel(FeatureKeys.key) {
            // The resolving scope is passed as context. Every other collaborator comes from the
            // registry, including the OnboardingPageState and OnboardingRecipe registered in this
            // method.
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
        registry.register(OnboardingPage::class, Lifetime.PROVIDER, OnboardingPageKeys.key) {
            // Each page is opened from the database with the same key it is registered under.
            val database: OnboardingPageDatabase = get()
            database.openPage(OnboardingPageKeys.key)
        }
        registry.register(OnboardingPage::class, Lifetime.PROVIDER, DalvoNexPageKeys.key) {
            val database: OnboardingPageDatabase = get()
            database.openPage(DalvoNexPageKeys.key)
        }

        registry.register(OnboardingPageState::class, Lifetime.PROVIDER, Unit) {
            OnboardingPageState()
        }
    }
}
