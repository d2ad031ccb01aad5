package com.allevan.leapmobile.lorroren.imageservice

import app.assembly.AssemblyCallback
import images.ImageService
import container.registry.ServiceRegistry
import registry.ServiceScope

class ImageServiceAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // SINGLETON scope: one ImageService is shared by every resolve.
        registry.register(ImageService::class, ServiceScope.SINGLETON, Unit) {
            ImageService()
        }
    }
}
