/*
 * Registers the Showclix components with the service registry: the onboarding page, two
 * onboarding-page conditions, the login view model, the API, the provider factory, the magic-link
 * command and the ticketing manager. Each entry pairs a type with a scope, a key and a definition.
 * setUp does no work, so the registrations in registerComponents are all this assembly
 * contributes.
 */
package com.allevan.ticketing.providers.showclix

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import com.allevan.ticketing.providers.showclix.conditions.ShowclixLoggedInCondition
import com.allevan.ticketing.providers.showclix.conditions.ShowclixTicketsCondition
import com.allevan.ticketing.providers.showclix.login.ShowclixLoginMagicLinkCommand
import commands.CommandFactory
import definitions.CommandDefinition
import definitions.DependencyFactory
import definitions.FactoryDefinition
import definitions.InstanceFactory
import definitions.ProviderDefinition
import definitions.ScopedFactoryDefinition
import definitions.SingletonDefinition
import config.AppConfig
import onboarding.OnboardingPage
import pageconditions.OnboardingPageCondition
import providers.TicketingProviderFactory
import container.registry.ServiceRegistry
import registry.DependencyScope
import showclixapi.ShowclixApi
import ticketingkit.LoggedInConditionFactory
import ticketingkit.TicketingManager
import ticketingkit.TicketsConditionFactory
import ticketingkit.ViewModelCreator
import ticketlogin.TicketingLoginViewModel
import ticketlogin.TicketingOnboardingPage
import viewmodels.ViewModelDefinition
import viewmodels.ViewModelFactory

class ShowclixAssembly : AssemblyCallback {

    /**
     * Nothing is configured here, so the assembly's behaviour comes entirely from
     * registerComponents.
     */
    override fun setUp(context: AppConfig) {}

    override fun registerComponents(registry: ServiceRegistry) {
        registry.register(
            type = OnboardingPage::class,
            scope = DependencyScope.PROVIDER,
            key = TicketingOnboardingPage.key,
            definition = DependencyFactory(6),
        )
        // Both OnboardingPageCondition entries have the same type and scope, so only their keys
        // (logged-in versus tickets) tell the two apart.
        registry.register(
            type = OnboardingPageCondition::class,
            scope = DependencyScope.PROVIDER,
            key = ShowclixLoggedInCondition.key,
            definition = LoggedInConditionFactory(FactoryDefinition(0.toByte(), 5)),
        )
        registry.register(
            type = OnboardingPageCondition::class,
            scope = DependencyScope.PROVIDER,
            key = ShowclixTicketsCondition.key,
            definition = TicketsConditionFactory(ProviderDefinition(4)),
        )
        // Keyed by the view model's Java class, so a lookup by TicketingLoginViewModel's class
        // resolves to this definition.
        registry.register(
            type = ViewModel::class,
            scope = DependencyScope.PROVIDER,
            key = TicketingLoginViewModel::class.java,
            definition = ViewModelDefinition(ViewModelFactory(ViewModelCreator, 2), 2),
        )
        // The Unit key makes this the single unkeyed ShowclixApi registration.
        registry.register(
            type = ShowclixApi::class,
            scope = DependencyScope.PROVIDER,
            key = Unit,
            definition = ScopedFactoryDefinition(5),
        )
        // Registered under ShowclixProvider.providerKey, which links this provider factory to that
        // provider's key.
        registry.register(
            type = TicketingProviderFactory::class,
            scope = DependencyScope.PROVIDER,
            key = ShowclixProvider.providerKey,
            definition = InstanceFactory(6),
        )
        // Keyed by the magic-link command key, so that command resolves to this definition.
        registry.register(
            type = CommandFactory::class,
            scope = DependencyScope.PROVIDER,
            key = ShowclixLoginMagicLinkCommand.magicLinkKey,
            definition = CommandDefinition(7),
        )
        // This is the only SINGLETON entry; every other registration here uses PROVIDER scope.
        registry.register(
            type = TicketingManager::class,
            scope = DependencyScope.SINGLETON,
            key = Unit,
            definition = SingletonDefinition(4),
        )
    }
}
