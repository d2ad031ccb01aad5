package com.allevan.leapmobile.lorroren.imageservice

import app.assembly.AssemblyCallback
import images.ImageService
import container.registry.ServiceRegistry
import container.registry.Lifetime

class ImageServiceAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // SINGLETON scope: one ImageService is shared by every resolve.
        registry.register(ImageService::class, Lifetime.SINGLETON, Unit) {
            ImageService()
        }
    }
}
