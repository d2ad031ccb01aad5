package com.allevan.leapmobile.pelvalia.account.registration

import androidx.lifecycle.ViewModel
import app.di2.ProviderFactory
import app.bind.AccountRepositoryDefinition
import app.bind.AccountRepositoryFactory
import app.bind.ConfigurationHolderDefinition
import app.bind.ConfigurationHolderFactory
import app.bind.DeviceLinkingCommandFactory
import app.bind.LogoutDependenciesDefinition
import app.bind.LogoutDependenciesFactory
import app.bind.LogoutOnStartObserverDefinition
import app.bind.OnboardingPageDefinition
import app.bind.OnboardingPageFactory
import app.bind.RecipeDefinition
import app.bind.RecipeOverrideDefinition
import app.bind.RecipeOverrideFactory
import app.bind.RegisteredConditionDefinition
import app.bind.RegisteredConditionFactory
import app.bind.RegistrationDataStoreDefinition
import app.bind.RegistrationFeatureDefinition
import app.bind.RegistrationFeatureFactory
import app.bind.RegistrationHandlerDefinition
import app.bind.RegistrationHandlerFactory
import app.bind.RegistrationPreparerDefinition
import app.bind.RegistrationStateFactory
import app.bind.RegistrationViewModel
import app.bind.RegistrationViewModelDefinition
import app.bind.SharedDefinitionFactory
import app.ui.InstanceFactory
import bx.AccountRepository
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.leapmobile.pelvalia.account.registration.commands.DeviceLinkingCommand
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import registration.RegistrationFragmentCompanion
import dx.ConfigurationHolder
import app.logout.LogoutDependencies
import app.logout.LogoutOnStartObserver
import lorroren.onboarding.OnboardingPageLayout
import dialogcommand.SystemCommand
import app.account.registration.RegistrationDataStore
import app.account.registration.RegistrationHandler
import app.account.registration.RegistrationPreparer
import registration2.ContextualRegistrationRecipe
import registration2.RegistrationRecipe
import registration2.RegistrationState
import app.serialization3.ViewModelDefinitionFactory
import app.bind.DefinitionFactory
import app.assembly.AssemblyCallback
import container.registry.CreationInfo
import container.registry.ServiceRegistry
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding

/**
 * Binds the registration feature's services. Each entry pairs a type with a qualifier, and Unit is
 * the qualifier wherever one binding per type is used.
 */
class RegistrationAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // State
        registry.register(
            type = RegistrationState::class,
            creation = CreationInfo.SINGLETON,
            qualifier = Unit,
            factory = RegistrationStateFactory(0)
        )

        // Recipe
        registry.register(
            type = RegistrationRecipe::class,
            creation = CreationInfo.PROVIDER,
            qualifier = "recipe",
            factory = DefinitionFactory(RecipeDefinition.INSTANCE, 2)
        )
        // The recipe and its override are separate types under the string qualifiers "recipe" and
        // "recipeOverride". A lookup must use the same string, so renaming either one moves its
        // binding.
        registry.register(
            type = ContextualRegistrationRecipe::class,
            creation = CreationInfo.PROVIDER,
            qualifier = "recipeOverride",
            factory = RecipeOverrideFactory(0, RecipeOverrideDefinition.INSTANCE)
        )

        // Registration Configuration
        registry.register(
            type = ConfigurationHolder::class,
            creation = CreationInfo.PROVIDER,
            qualifier = Unit,
            factory = ConfigurationHolderFactory(ConfigurationHolderDefinition.INSTANCE, 0)
        )

        // Layouts
        val featureKey = RegistrationFragmentCompanion.key
        // featureKey is read once and reused below, so the feature binding and the onboarding page
        // both follow RegistrationFragmentCompanion.key.
        u_2.f(registry, featureKey, RegistrationFeatureFactory(RegistrationFeatureDefinition.INSTANCE, 0))
        // The page qualifier copies the namespace and name of featureKey. Changing the fragment
        // key therefore rekeys this onboarding page as well.
        registry.register(
            type = OnboardingPageLayout::class,
            creation = CreationInfo.PROVIDER,
            qualifier = OnboardingPageKey(featureKey.namespace, featureKey.name),
            factory = OnboardingPageFactory(OnboardingPageDefinition.INSTANCE, 0)
        )

        // View model, keyed by its class
        registry.register(
            type = ViewModel::class,
            creation = CreationInfo.PROVIDER,
            qualifier = RegistrationViewModel::class.java,
            factory = SharedDefinitionFactory(ViewModelDefinitionFactory(RegistrationViewModelDefinition.INSTANCE, 2), 1)
        )

        // Registration Condition
        registry.register(
            type = ConditionEvaluator::class,
            creation = CreationInfo.PROVIDER,
            qualifier = PelvaliaRegisteredCondition.key,
            factory = ConditionProviderBinding(RegisteredConditionFactory(RegisteredConditionDefinition.INSTANCE, 0))
        )

        // Commands
        registry.register(
            type = SystemCommand::class,
            creation = CreationInfo.PROVIDER,
            qualifier = DeviceLinkingCommand.key,
            factory = DeviceLinkingCommandFactory(0)
        )

        // Repository
        registry.register(
            type = AccountRepository::class,
            creation = CreationInfo.PROVIDER,
            qualifier = Unit,
            factory = AccountRepositoryFactory(AccountRepositoryDefinition.INSTANCE, 0)
        )

        // Preparer, handler and data store
        registry.register(
            type = RegistrationPreparer::class,
            creation = CreationInfo.PROVIDER,
            qualifier = Unit,
            factory = ProviderFactory(RegistrationPreparerDefinition.INSTANCE, 1)
        )

        // The data store and the view model are the entries here wrapped in
        // SharedDefinitionFactory. The preparer, handler and repository use their own factories.
        registry.register(
            type = RegistrationDataStore::class,
            creation = CreationInfo.PROVIDER,
            qualifier = Unit,
            factory = SharedDefinitionFactory(RegistrationDataStoreDefinition.INSTANCE, 0)
        )

        // The handler is registered with a Unit qualifier, so only one RegistrationHandler binding
        // is made by this assembly.
        registry.register(
            type = RegistrationHandler::class,
            creation = CreationInfo.PROVIDER,
            qualifier = Unit,
            factory = RegistrationHandlerFactory(RegistrationHandlerDefinition.INSTANCE, 0)
        )

        // Logout dependencies are registered alongside the preparer and handler. The observer that
        // uses the logout path is registered as a SINGLETON below.
        registry.register(
            type = LogoutDependencies::class,
            creation = CreationInfo.PROVIDER,
            qualifier = Unit,
            factory = LogoutDependenciesFactory(LogoutDependenciesDefinition.INSTANCE, 0)
        )

        // Logout
        registry.register(
            type = LogoutOnStartObserver::class,
            creation = CreationInfo.SINGLETON,
            qualifier = Unit,
            factory = InstanceFactory(LogoutOnStartObserverDefinition.INSTANCE, 2)
        )
    }
}
