package app.assembly

import container.registry.ServiceRegistry

/**
 * Implementations register their services into the given registry; unbind is the counterpart and
 * is optional.
 */
interface AssemblyCallback {
    fun bind(registry: ServiceRegistry)

    /**
     * Defaults to doing nothing, so only callbacks that need teardown override it.
     */
    fun unbind(registry: ServiceRegistry) {
        // no-op
    }
}
