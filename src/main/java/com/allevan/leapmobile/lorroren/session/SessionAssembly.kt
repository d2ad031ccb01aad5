/*
 * Registers the session services in the service registry: SessionManager2 is built once as a
 * ConcreteSessionManager from resolved dependencies, while each request for ProjectSwitcher builds
 * a new ContentProjectSwitcher from five resolved arguments.
 */
package com.allevan.leapmobile.lorroren.session

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.session.SessionManager2
import app.session.ConcreteSessionManager
import app.resolution.resolve
import injection.currentScope
import switching.ContentProjectSwitcher
import switching.ProjectSwitcher

class SessionAssembly : AssemblyCallback {

    /**
     * The factories run inside the registry with resolver r. The scope is looked up by the
     * "singleThreadScope" name. otaManager gets a lambda, so that dependency is resolved only when
     * the session manager invokes it, not while the singleton is being constructed.
     */
    override fun bind(registry: ServiceRegistry) {
        // As a singleton, every injection of SessionManager2 shares one ConcreteSessionManager
        // instance.
        registry.register(
            createdType = SessionManager2::class,
            lifetime = Lifetime.SINGLETON,
            tag = Unit
        ) { r ->
            ConcreteSessionManager(
                valueResolver = r.resolve(),
                contentManager = r.resolve(),
                draftContentManager = r.resolve(),
                rootLayoutController = r.resolve(),
                scope = r.resolve("singleThreadScope"),
                logger = currentScope().logger,
                coreConfiguration = r.resolve(),
                otaManager = { r.resolve() },
            )
        }
        // The project switching screen moves the app to another project's content through it.
        registry.register(ProjectSwitcher::class, Lifetime.PROVIDER, Unit) { r ->
            ContentProjectSwitcher(r.resolve(), r.resolve(), r.resolve(), r.resolve(), r.resolve())
        }
    }
}
