/*
 * Registers a 16-slot ComponentFactories under MicrositeQualifier.KEY; it needs no app
 * configuration.
 */
package com.allevan.pelvalia.microsite

import assembly.Assembly
import factories.ComponentFactories
import config.AppConfig
import container.registry.ServiceRegistry
import support.registerFactory

public class MicrositeAssembly : Assembly {
    /**
     * Deliberately empty: AppConfig is not read.
     */
    override fun configure(context: AppConfig) {
    }

    override fun registerComponents(registry: ServiceRegistry) {
        registerFactory(registry, MicrositeQualifier.KEY, ComponentFactories(16))
    }
}
