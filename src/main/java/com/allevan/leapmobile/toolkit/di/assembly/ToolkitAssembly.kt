package com.allevan.leapmobile.toolkit.di.assembly

import android.content.Context
import app.assembly.AssemblyCallback
import buildinfo.BuildInfoProvider
import com.allevan.app.KibaApplication
import di.DefinitionKind
import container.registry.ServiceRegistry
import http.HttpClient
import logging.Logger
import rest.RestAdapter
import app.storage.StorageManager
import util.BeanHelper
import app.zip.UnzipOperation

class ToolkitAssembly(val application: KibaApplication) : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {

        // Any it() that asks for a Context gets the application object, not an Activity.
        registry.register(Context::class, DefinitionKind.PROVIDER, Unit) { application }
        registry.register(StorageManager::class, DefinitionKind.PROVIDER, Unit) { StorageManager(application) }

        registry.register(Logger::class, DefinitionKind.SINGLETON, Unit) { Logger(application) }
        registry.register(BuildInfoProvider::class, DefinitionKind.SINGLETON, Unit) { BuildInfoProvider(application) }

        // Each it() takes a constructor argument from the registry by its expected type, so that
        // type must be registered.
        registry.register(HttpClient::class, DefinitionKind.SINGLETON, Unit) { HttpClient(it()) }

        registry.register(RestAdapter::class, DefinitionKind.SINGLETON, Unit) { RestAdapter(it(), it()) }

        registry.register(UnzipOperation::class, DefinitionKind.PROVIDER, Unit) { UnzipOperation(it()) }

        registry.register(ed0.c_2::class, DefinitionKind.SINGLETON, Unit) { appJsonParser() }

        registry.register(BeanHelper::class, DefinitionKind.SINGLETON, Unit) { BeanHelper(it()) }
    }
}
