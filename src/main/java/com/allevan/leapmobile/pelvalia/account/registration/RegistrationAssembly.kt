/*
 * Registers the registration feature's services in a ServiceRegistry: state, recipes, the fragment
 * feature and its onboarding page, the view model, the registration condition, the device-linking
 * command, and the preparer, data store, handler and logout pieces. Each entry pairs a type with a
 * Lifetime, a qualifier (Unit, a string, a key or a class) and a factory lambda. Inside the
 * lambda, r.resolve() pulls each dependency from the registry. ConfigurationHolder is served by
 * resolving RegistrationState, so both lookups go through the one RegistrationState entry. Each
 * DeviceLinkingCommand gets its own CoroutineScope, built from a SupervisorJob on
 * Dispatchers.Main, so one failed launch does not cancel that scope.
 */
package com.allevan.leapmobile.pelvalia.account.registration

import androidx.lifecycle.ViewModel
import app.account.registration.DefaultRegistrationPreparer
import app.account.registration.NoOpRegistrationHandler
import app.account.registration.RegistrationStateDispatcher
import app.resolution.resolve
import auth.AuthService
import com.allevan.pelvalia.registration.copyroutine.ConcreteCopyRoutine
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.leapmobile.pelvalia.account.registration.commands.DeviceLinkingCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import navigation.initializer.registerFeature
import registration.RegistrationFragmentCompanion
import registration.RegistrationViewModel
import content.recipe.ConfigurationHolder
import app.logout.LogoutDependencies
import app.logout.LogoutOnStartObserver
import lorroren.onboarding.LayoutFactory
import dialogcommand.ParameterizedCommandHandler
import app.account.registration.RegistrationDataStore
import app.account.registration.RegistrationHandler
import app.account.registration.RegistrationPreparer
import registration2.ContextualRegistrationRecipe
import registration2.RegistrationRecipe
import registration2.RegistrationState
import app.assembly.AssemblyCallback
import app.bind.CopyRoutineFactory
import app.bind.EmptyStateFactory
import app.bind.JwtExpirationCheckerFactory
import app.bind.PelvaliaRepositoryFactory
import app.bind.RegisteredConditionFactory
import app.bind.RegistrationConfigurationFactory
import app.bind.RegistrationManagerFactory
import app.bind.RegistrationRecipeFactory
import app.bind.RemoteStateFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding

/**
 * Keeps no state; all its work happens in bind.
 */
class RegistrationAssembly : AssemblyCallback {
    /**
     * The factory lambdas are passed to the registry here, not called, and their resolve calls run
     * only when the registry invokes them. Entries are told apart by type plus qualifier, so
     * registering a second entry with the same type and qualifier would collide with one of these.
     */
    override fun bind(registry: ServiceRegistry) {
        // State
        registry.register(
            RegistrationState::class,
            Lifetime.SINGLETON,
            Unit,
        ) { RegistrationState() }

        // Recipe
        registry.register(
            RegistrationRecipe::class,
            Lifetime.PROVIDER,
            "recipe",
        ) { r -> RegistrationConfigurationFactory(r.resolve()) }
        // This entry is found by the type ContextualRegistrationRecipe together with the qualifier
        // "recipeOverride". RegistrationRecipeFactory gets two dependencies, each resolved from
        // its parameter type.
        registry.register(
            ContextualRegistrationRecipe::class,
            Lifetime.PROVIDER,
            "recipeOverride",
        ) { r -> RegistrationRecipeFactory(r.resolve(), r.resolve()) }

        // Registration Configuration
        registry.register(
            ConfigurationHolder::class,
            Lifetime.PROVIDER,
            Unit,
        ) { r -> r.resolve<RegistrationState>() }

        // Layouts
        val featureKey = RegistrationFragmentCompanion.key
        // The registered feature and the onboarding page below each construct their own
        // RegistrationFeature, so the two never share an instance.
        registry.registerFeature(featureKey) { RegistrationFeature(registry.resolve(), registry.resolve(), registry.resolve()) }
        // The page qualifier copies the name and version of featureKey. Changing the fragment
        // key therefore rekeys this onboarding page as well.
        registry.register(
            LayoutFactory::class,
            Lifetime.PROVIDER,
            OnboardingPageKey(featureKey.name, featureKey.version),
        ) { r -> RegistrationFeature.Page(RegistrationFeature(r.resolve(), r.resolve(), r.resolve())) }

        // View model, keyed by its class
        registry.register(
            ViewModel::class,
            Lifetime.PROVIDER,
            RegistrationViewModel::class.java,
        ) { r -> RegistrationViewModel(r.resolve(), r.resolve(), r.resolve(), r.resolve(), r.resolve()) }

        // Registration Condition
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            PelvaliaRegisteredCondition.key,
            ConditionProviderBinding { RegisteredConditionFactory(resolve()) },
        )

        // Commands
        registry.register(
            ParameterizedCommandHandler::class,
            Lifetime.PROVIDER,
            DeviceLinkingCommand.key,
        ) { r -> DeviceLinkingCommand(r.resolve(), CoroutineScope(SupervisorJob() + Dispatchers.Main)) }

        // Repository: the account repository (bx.AccountRepository) is written nowhere and nothing
        // resolves it.

        // Preparer, handler and data store
        registry.register(
            RegistrationPreparer::class,
            Lifetime.PROVIDER,
            Unit,
        ) { r -> CopyRoutineFactory(AuthService(r.resolve(), r.resolve()), PelvaliaRepositoryFactory(r.resolve(), r.resolve(), r.resolve()), r.resolve()) }

        // The data store keeps what the registration page hands back (the attendee's token and id).
        registry.register(
            RegistrationDataStore::class,
            Lifetime.PROVIDER,
            Unit,
        ) { r -> RemoteStateFactory(r.resolve(), r.resolve()) }

        // EmptyStateFactory takes no arguments, so this entry has nothing to resolve and ignores
        // the registry parameter.
        registry.register(
            RegistrationHandler::class,
            Lifetime.PROVIDER,
            Unit,
        ) { EmptyStateFactory() }

        // LogoutDependencies comes from a RegistrationManagerFactory built from three resolved
        // values. The LogoutOnStartObserver below uses Lifetime.SINGLETON, the only entry besides
        // RegistrationState that does.
        registry.register(
            LogoutDependencies::class,
            Lifetime.PROVIDER,
            Unit,
        ) { r -> RegistrationManagerFactory(r.resolve(), r.resolve(), r.resolve()) }

        // Logout
        registry.register(
            LogoutOnStartObserver::class,
            Lifetime.SINGLETON,
            Unit,
        ) { r -> JwtExpirationCheckerFactory(r.resolve()) }
    }
}
