package com.allevan.leapmobile.lorroren.imageservice

import android.content.Context
import app.assembly.AssemblyCallback
import app.image.ConcreteImageService as ImageService
import app.resolution.resolve
import images.ImageRepository
import container.registry.ServiceRegistry
import container.registry.Lifetime
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/**
 * The image service's factory is the wiring table's case, written out here until that table
 * compiles: app.di2.ServiceModules case 17.
 */
class ImageServiceAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(ImageRepository::class, Lifetime.SINGLETON, Unit) { ImageRepository() }
        // SINGLETON scope: one ImageService is shared by every resolve.
        registry.register(ImageService::class, Lifetime.SINGLETON, Unit) { r ->
            // Asset downloads run on a pool of one thread per processor.
            ImageService(
                r.resolve(), r.resolve<Context>(), r.resolve(), r.resolve(), r.resolve(), r.resolve(),
                Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).asCoroutineDispatcher(),
            )
        }
    }
}
