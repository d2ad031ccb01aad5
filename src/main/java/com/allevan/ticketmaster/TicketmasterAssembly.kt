package com.allevan.ticketmaster

import app.assembly.AssemblyCallback
import app.di.bindings.ConfigHolderFactory
import app.di.bindings.ContextConfigFactory
import app.di.bindings.LocalStorageTicketFactory
import app.di.bindings.RetailCommandFactory
import app.di.bindings.TicketmasterServiceFactory
import app.di.bindings.TicketsConditionFactory
import com.allevan.ticketmaster.commands.TicketmasterAttractionDetailCommand
import com.allevan.ticketmaster.commands.TicketmasterRetailCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.lifecycle.ViewModel
import app.resolution.Resolver
import app.resolution.TypeKey
import app.storage3.UrlPlaceholderResolver
import app.ticketmaster.ConcreteTicketmasterIgniteService
import app.ticketmaster.TicketsModuleFactory
import bridge.CoroutineBridge
import container.api.ArgsBundle
import core.AppUtils.getApp
import navigation.initializer.FeatureInitializer
import viewmodel.TicketmasterViewModel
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

        register(TicketmasterSettings::class, Lifetime.PROVIDER, "recipe") { r -> ConfigHolderFactory(r.resolve()) }

        register(TicketmasterContextConfig::class, Lifetime.PROVIDER, "recipeOverride") { r -> ContextConfigFactory(r.resolve(), r.resolve()) }

        // The tickets tab: its feature (opened only while the project's Ticketmaster settings allow
        // it) and its view model, built for the fragment by ViewModelArgsFactory.
        register(FeatureInitializer::class, Lifetime.PROVIDER, TicketmasterIgniteFeature.igniteFeatureKey) { r: Resolver ->
            LocalStorageTicketFactory(r.resolve())
        }

        register(ViewModel::class, Lifetime.PROVIDER, TicketmasterViewModel::class.java) { r ->
            TicketmasterServiceFactory(r.resolve(), r.resolve(), r.resolve(), r.resolve())
        }

        // The tickets SDK service: its state lives on the main thread, where the tab calls it.
        register(TicketsModuleFactory::class, Lifetime.SINGLETON, Unit) { r ->
            ConcreteTicketmasterIgniteService(
                r.resolve(), r.resolve(), TypeKey(UrlPlaceholderResolver::class, r, Unit), r.resolve(), r.resolve(),
                getApp().logger, CoroutineScope(SupervisorJob() + Dispatchers.Main),
            )
        }

        register(ConditionEvaluator::class, Lifetime.PROVIDER, TicketmasterTicketsCondition.key) { r ->
            TicketsConditionFactory(r.resolve())
        }

        // The ignite service (TicketmasterIgniteService in the wiring table) is in this tree one
        // interface with the module factory: the TicketsModuleFactory singleton above serves both.

        register(ParameterizedCommandHandler::class, Lifetime.PROVIDER, TicketmasterRetailCommand.showPurchaseKey) { r ->
            RetailCommandFactory(r.resolve(), r.resolve())
        }

        // Built as the wiring table builds it: the configuration holder, the location permission
        // service, the device's location (SyncTarget) and a new IO scope of its own.
        register(ParameterizedCommandHandler::class, Lifetime.PROVIDER, TicketmasterAttractionDetailCommand.showAttractionKey) { r ->
            TicketmasterAttractionDetailCommand(
                r.resolve(), r.resolve(), r.resolve(), r.resolve(), r.resolve(), CoroutineScope(Dispatchers.IO), r.resolve(),
            )
        }
    }

    override fun unbind(registry: ServiceRegistry) {
        // Looks up TicketsModuleFactory with the Unit qualifier it was registered under. Changing
        // that qualifier means changing it here too, or the lookup no longer matches.
        CoroutineBridge.unwrap(registry.resolveInstance(TicketsModuleFactory::class, Unit, ArgsBundle()))
    }
}
