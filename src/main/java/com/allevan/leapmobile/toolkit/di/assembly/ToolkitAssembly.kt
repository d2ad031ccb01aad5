/*
 * Registers the toolkit's shared services: the application as Context, storage, logging, build
 * info, HTTP, REST, unzip, JSON, a bean helper and a single-thread coroutine scope. Each factory
 * gets a resolver, `it`, and pulls its constructor arguments from the same registry by type. As a
 * result, HttpClient, RestAdapter, UnzipOperation and BeanHelper are built from whatever is bound
 * for their parameter types. Default bindings use Unit as the qualifier, and the coroutine scope
 * uses a string qualifier.
 */
package com.allevan.leapmobile.toolkit.di.assembly

import android.content.Context
import app.assembly.AssemblyCallback
import buildinfo.BuildInfoProvider
import com.allevan.app.KibaApplication
import container.registry.Lifetime
import container.registry.ServiceRegistry
import http.HttpClient
import logging.Logger
import app.util.Logger2
import rest.RestAdapter
import app.storage.StorageManager
import app.storage.InternalStorageManager
import app.resolution.invoke
import kotlinx.serialization.json.Json
import util.BeanHelper
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import app.zip.UnzipOperation

class ToolkitAssembly(val application: KibaApplication) : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {

        // The factory returns the held application every time, so each Context lookup yields that
        // same instance whatever the lifetime.
        registry.register(Context::class, Lifetime.PROVIDER, Unit) { application }
        // it() resolves the remaining constructor argument from the registry by its parameter
        // type, and the bare it() calls below work the same way.
        registry.register(StorageManager::class, Lifetime.PROVIDER, Unit) { InternalStorageManager(application, it()) }

        registry.register(Logger::class, Lifetime.SINGLETON, Unit) { Logger(application) }
        // The same logger for the services that ask for its interface.
        registry.register(Logger2::class, Lifetime.PROVIDER, Unit) { it<Logger>() }
        registry.register(BuildInfoProvider::class, Lifetime.SINGLETON, Unit) { BuildInfoProvider(application) }

        registry.register(HttpClient::class, Lifetime.SINGLETON, Unit) { HttpClient(it()) }

        // Both arguments are resolved by type, so RestAdapter's inputs are whatever is bound for
        // its two parameter types.
        registry.register(RestAdapter::class, Lifetime.SINGLETON, Unit) { RestAdapter(it(), it()) }

        registry.register(UnzipOperation::class, Lifetime.PROVIDER, Unit) { UnzipOperation(it()) }

        registry.register(Json::class, Lifetime.SINGLETON, Unit) { appJsonParser() }

        registry.register(BeanHelper::class, Lifetime.SINGLETON, Unit) { BeanHelper(it()) }

        // The app-wide scope every "singleThreadScope" lookup asks for: one thread, so the work
        // launched on it runs in order; a failed job does not cancel the others.
        registry.register(CoroutineScope::class, Lifetime.SINGLETON, "singleThreadScope") {
            CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())
        }
    }
}
