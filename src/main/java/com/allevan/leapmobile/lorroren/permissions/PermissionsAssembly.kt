package com.allevan.leapmobile.lorroren.permissions

import app.assembly.AssemblyCallback
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import permissionapi.PermissionChecker
import permissions.PermissionManager

internal class PermissionsAssembly : AssemblyCallback {
    fun attach(context: AppConfig) {
        // No-op
    }

    /**
     * The permission checker (named PermissionsProvider/PermissionsProviderImpl in the decompiled
     * file) is the app's PermissionManager, built as the wiring table builds it: the context and
     * route controller resolved, the placeholder resolver passed as a key, and its own scope on
     * the default dispatcher.
     */
    override fun bind(registry: ServiceRegistry) {
        registry.register(PermissionChecker::class, Lifetime.SINGLETON, Unit) { r ->
            PermissionManager(
                r.resolve(),
                r.resolve(),
                TypeKey(UrlPlaceholderResolver::class, r, Unit),
                CoroutineScope(Dispatchers.Default),
            )
        }
    }
}
