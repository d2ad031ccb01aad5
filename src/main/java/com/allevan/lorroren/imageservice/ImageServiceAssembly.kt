package com.allevan.lorroren.imageservice

import assembly.ModuleAssembly
import imageloading.ImageLoader
import registry.DefinitionKind
import registry.Registry
import services.ServiceContext

class ImageServiceAssembly : ModuleAssembly {
    override fun registerServices(context: ServiceContext) {}

    /**
     * Both image types are registered as providers with a Unit qualifier. Nothing is registered as
     * a service.
     */
    override fun registerProviders(registry: Registry) {
        with(registry) {
            register(ImageLoader::class, DefinitionKind.PROVIDER, Unit) { ImageLoader() }
            register(ImageService::class, DefinitionKind.PROVIDER, Unit) { ImageService() }
        }
    }
}
