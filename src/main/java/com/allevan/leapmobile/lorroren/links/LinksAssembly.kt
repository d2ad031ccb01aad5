/*
 * Registers the links feature's services in the given ServiceRegistry: two repository factories
 * under string qualifiers, a singleton configuration holder, and a deep-link resolver built from
 * four resolved dependencies.
 */
package com.allevan.leapmobile.lorroren.links

import app.assembly.AssemblyCallback
import deeplink.DeepLinkResolver
import app.lorroren.links.LinksContextFactory
import app.lorroren.links.LinksDependencyFactory
import app.lorroren.links.LinksFactory
import app.lorroren.links.LinksConfigurationHolder
import app.resolution.resolve
import container.registry.Lifetime
import container.registry.ServiceRegistry
import lorroren.links.LinksFileRepository
import lorroren.links.LinksRepository

class LinksAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry): Unit = with(registry) {
        // A lookup must pass the "recipe" qualifier to reach this factory.
        register(LinksRepository::class, Lifetime.PROVIDER, "recipe") {
            LinksFactory(it.resolve())
        }
        register(LinksFileRepository::class, Lifetime.PROVIDER, "recipeOverride") {
            LinksContextFactory(it.resolve(), it.resolve())
        }
        // Unqualified registrations use Unit as the qualifier
        register(LinksConfigurationHolder::class, Lifetime.SINGLETON, Unit) {
            LinksConfigurationHolder()
        }
        register(DeepLinkResolver::class, Lifetime.PROVIDER, Unit) {
            // Each resolve() infers its type from the parameter it fills, so argument order
            // decides which service goes where.
            LinksDependencyFactory(it.resolve(), it.resolve(), it.resolve(), it.resolve())
        }
        // with returns its block's last value, so ending on Unit matches bind's declared Unit
        // return.
        Unit
    }
}
