package com.allevan.core.notification

import ao.DependencyFactory
import ao.ProviderDefinition
import iy.ModuleAssembly
import kn.NotificationService
import ky.BindingScope
import ky.ComponentRegistry
import ln.NotificationRepository
import ly.ModuleContext
import m30.RootQualifier

public class NotificationAssembly : ModuleAssembly {

    override fun configure(context: ModuleContext) {}

    override fun register(registry: ComponentRegistry) {
        with(registry) {
            // The repository uses SINGLETON scope and the service uses PROVIDER scope, both under
            // RootQualifier, so they resolve without a named qualifier.
            declare(NotificationRepository::class, BindingScope.SINGLETON, RootQualifier, DependencyFactory(4))
            declare(NotificationService::class, BindingScope.PROVIDER, RootQualifier, ProviderDefinition(0.toByte(), 3))
        }
    }
}
