package com.allevan.ticketmaster

import app.assembly.AssemblyCallback
import com.allevan.ticketmaster.commands.TicketmasterAttractionDetailCommand
import com.allevan.ticketmaster.commands.TicketmasterRetailCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.allevan.ticketmaster.conditions.TicketmasterTicketsCondition
import conditionchecker.ConditionEvaluator
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import com.allevan.ticketmaster.recipe.TicketmasterContextConfig
import com.allevan.ticketmaster.recipe.TicketmasterSettings
import app.resolution.resolve
import dialogcommand.ParameterizedCommandHandler
import container.registry.Lifetime
import container.registry.ServiceRegistry

internal class TicketmasterAssembly : AssemblyCallback {
    /**
     * ParameterizedCommandHandler is registered twice. The two registrations differ only in their
     * command-key qualifier.
     */
    override fun bind(registry: ServiceRegistry): Unit = with(registry) {
        register(TicketmasterConfigurationHolder::class, Lifetime.SINGLETON, Unit) { TicketmasterConfigurationHolder() }

        register(TicketmasterSettings::class, Lifetime.PROVIDER, "recipe") { r -> TicketmasterSettings(r.resolve()) }

        register(TicketmasterContextConfig::class, Lifetime.PROVIDER, "recipeOverride") { r -> TicketmasterContextConfig(r.resolve(), r.resolve()) }

        // The tickets tab feature, its services, the tickets condition and the order repository join
        // here once their classes compile (TicketmasterIgniteFragment, TicketsModuleFactory, ...).
        // The lambda builds TicketmasterLayoutData from the local layout's analytics and
        // redirection hash.
        // u_2.f(this, TicketmasterIgniteFeature.igniteFeatureKey) {
        //     TicketmasterLayoutData(it.local.layout.analytics, it.local.layout.redirectionHash)
        // }

        // register(ItemHolder::class, Lifetime.PROVIDER, TicketmasterQualifier::class.java) { ItemHolder() }

        // register(TicketsModuleFactory::class, Lifetime.SINGLETON, Unit) { TicketsModuleFactory() }

        register(ConditionEvaluator::class, Lifetime.PROVIDER, TicketmasterTicketsCondition.key) { r ->
            TicketmasterTicketsCondition(r.resolve())
        }

        // register(PurchaseRepository::class, Lifetime.SINGLETON, Unit) { PurchaseRepository() }

        register(ParameterizedCommandHandler::class, Lifetime.PROVIDER, TicketmasterRetailCommand.showPurchaseKey) { r ->
            TicketmasterRetailCommand(r.resolve(), r.resolve())
        }

        // Built as the wiring table builds it: the configuration holder, the location permission
        // service, the device's location (SyncTarget) and a new IO scope of its own.
        register(ParameterizedCommandHandler::class, Lifetime.PROVIDER, TicketmasterAttractionDetailCommand.showAttractionKey) { r ->
            TicketmasterAttractionDetailCommand(
                r.resolve(), r.resolve(), r.resolve(), r.resolve(), r.resolve(), CoroutineScope(Dispatchers.IO), r.resolve(),
            )
        }
    }

    // Starts the tickets SDK once TicketsModuleFactory joins (see above).
    // override fun ServiceRegistry.unbind() {
    //     // Looks up TicketsModuleFactory with the Unit qualifier it was registered under. Changing
    //     // that qualifier means changing it here too, or the lookup no longer matches.
    //     CoroutineBridge.release(get(TicketsModuleFactory::class, Unit, ArgsBundle()))
    // }
}
