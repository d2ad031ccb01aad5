package com.allevan.leapmobile.lorroren.links

import app.assembly.AssemblyCallback
import deeplink.DeepLinkResolver
import app.lorroren.links.LinksContextFactory
import app.lorroren.links.LinksDependencyFactory
import app.lorroren.links.LinksFactory
import app.lorroren.links.LinksModule
import app.lorroren.links.LinksRecipeState
import container.registry.Lifetime
import container.registry.ServiceRegistry
import lorroren.links.LinksFileRepository
import lorroren.links.LinksRepository

class LinksAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) = with(registry) {
        // The "recipe" and "recipeOverride" qualifiers keep these two repository registrations
        // apart, so lookups must pass exactly these strings.
        register(LinksRepository::class, Lifetime.PROVIDER, "recipe") {
            it.provider(LinksFactory::build)
        }
        register(LinksFileRepository::class, Lifetime.PROVIDER, "recipeOverride") {
            it.providerWithContext(LinksContextFactory::build)
        }
        // Unqualified registrations use Unit as the qualifier
        register(LinksRecipeState::class, Lifetime.SINGLETON, Unit) {
            // This is the only SINGLETON registration in this assembly; the other three are
            // registered as PROVIDER.
            it.module(LinksModule::bind)
        }
        register(DeepLinkResolver::class, Lifetime.PROVIDER, Unit) {
            it.module(LinksDependencyFactory::bind)
        }
    }
}
