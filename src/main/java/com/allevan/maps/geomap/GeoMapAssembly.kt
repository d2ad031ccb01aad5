/*
 * Adds the geo map feature to the registry it is given; nothing else is bound here.
 */
package com.allevan.maps.geomap

import app.assembly.AssemblyCallback
import container.registry.ServiceRegistry
import navigation.initializer.registerFeature

/** Registers the geo map screen ("Maps.GeoMap" 1). */
class GeoMapAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // The factory builds GeoMapFeature without taking any service from the registry.
        registry.registerFeature(GeoMapFeature.FEATURE_KEY) { GeoMapFeature() }
    }
}
