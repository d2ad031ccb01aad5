/*
 * Registers the image loading types with the container. ImageLoader and ImageService are each
 * bound with PROVIDER lifetime and a Unit parameter, and built with no arguments. registerServices
 * adds nothing.
 */
package com.allevan.lorroren.imageservice

import app.assembly.AssemblyCallback
import imageloading.ImageLoader
import container.registry.Lifetime
import container.api.Registry
import services.ServiceContext

class ImageServiceAssembly : AssemblyCallback {
    override fun registerServices(context: ServiceContext) {}

    override fun registerProviders(registry: Registry) {
        with(registry) {
            register(ImageLoader::class, Lifetime.PROVIDER, Unit) { ImageLoader() }
            register(ImageService::class, Lifetime.PROVIDER, Unit) { ImageService() }
        }
    }
}
