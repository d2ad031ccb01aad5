package app.assembly

import container.registry.ServiceRegistry

/**
 * Implementations register their services into the given registry in bind; unbind is the optional
 * second step, run once every assembly is bound (ServiceRegistry.pendingRegistrations), where an
 * assembly may resolve what it needs started.
 */
interface AssemblyCallback {
    fun bind(registry: ServiceRegistry)

    /**
     * Defaults to doing nothing, so only callbacks that start something override it.
     */
    fun unbind(registry: ServiceRegistry) {
        // no-op
    }
}
