package com.allevan.ticketmaster

import app.assembly.AssemblyCallback
import bridge.CoroutineBridge
import com.allevan.ticketmaster.commands.TicketmasterAttractionDetailCommand
import com.allevan.ticketmaster.commands.TicketmasterRetailCommand
import com.allevan.ticketmaster.conditions.TicketmasterTicketsCondition
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import conditionchecker.ConditionEvaluator
import dialogcommand.ParameterizedCommandHandler
import items.ItemHolder
import container.api.ArgsBundle
import purchase.PurchaseRepository
import qualifier.TicketmasterQualifier
import container.registry.Lifetime
import container.registry.ServiceRegistry
import ticketing.LoginSession
import ticketing.RecipeConfig
import ticketing.RecipeOverride
import app.ticketmaster.TicketsModuleFactory

internal class TicketmasterAssembly : AssemblyCallback {
    /**
     * ParameterizedCommandHandler is registered twice. The two registrations differ only in their
     * command-key qualifier.
     */
    override fun ServiceRegistry.bind() {
        register(LoginSession::class, Lifetime.SINGLETON, Unit) { LoginSession() }

        register(RecipeConfig::class, Lifetime.PROVIDER, "recipe") { RecipeConfig() }

        register(RecipeOverride::class, Lifetime.PROVIDER, "recipeOverride") { RecipeOverride() }

        // The lambda builds TicketmasterLayoutData from the local layout's analytics and
        // redirection hash.
        u_2.f(this, TicketmasterIgniteFeature.igniteFeatureKey) {
            TicketmasterLayoutData(it.local.layout.analytics, it.local.layout.redirectionHash)
        }

        register(ItemHolder::class, Lifetime.PROVIDER, TicketmasterQualifier::class.java) { ItemHolder() }

        register(TicketsModuleFactory::class, Lifetime.SINGLETON, Unit) { TicketsModuleFactory() }

        register(ConditionEvaluator::class, Lifetime.PROVIDER, TicketmasterTicketsCondition.conditionKey) {
            ConditionEvaluator()
        }

        register(PurchaseRepository::class, Lifetime.SINGLETON, Unit) { PurchaseRepository() }

        register(ParameterizedCommandHandler::class, Lifetime.PROVIDER, TicketmasterRetailCommand.commandKey) {
            ParameterizedCommandHandler()
        }

        register(ParameterizedCommandHandler::class, Lifetime.PROVIDER, TicketmasterAttractionDetailCommand.commandKey) {
            ParameterizedCommandHandler()
        }
    }

    override fun ServiceRegistry.unbind() {
        // Looks up TicketsModuleFactory with the Unit qualifier it was registered under. Changing
        // that qualifier means changing it here too, or the lookup no longer matches.
        CoroutineBridge.release(get(TicketsModuleFactory::class, Unit, ArgsBundle()))
    }
}
