package com.allevan.core.notification

import app.assembly.AssemblyCallback
import app.network.ApiProvider
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import notification.NotificationGateway
import notification.NotificationManagerWrapper
import notification.repository.NotificationRepositoryImpl
import notification.repository.RegistrationClient
import ota.api.OtaApi

/**
 * The push registration and the notification manager, written out as the wiring tables build
 * them (app.di7.DependencyFactory case 10, app.di4.DependencyFactory's NotificationManagerWrapper
 * case) until those tables compile.
 */
public class NotificationAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        with(registry) {
            // The repository uses SINGLETON scope and the gateway uses PROVIDER scope, both under
            // the Unit key, so they resolve without a named qualifier.
            register(RegistrationClient::class, Lifetime.SINGLETON, Unit) { r ->
                NotificationRepositoryImpl(
                    r.resolve(),
                    r.resolve(),
                    // Not looked up as a binding: built by the content server's API provider.
                    r.resolve<ApiProvider<OtaApi>>()[null],
                    // The table also hands over the OTA repository, the secrets and the context,
                    // which the repository does not use.
                    r.resolve(),
                    TypeKey(UrlPlaceholderResolver::class, r, Unit),
                    r.resolve("singleThreadScope"),
                    // A new IO scope per repository, with its own job.
                    CoroutineScope(Dispatchers.IO),
                    AppUtils.getApp().logger,
                )
            }
            register(NotificationGateway::class, Lifetime.PROVIDER, Unit) { r -> NotificationManagerWrapper(r.resolve()) }
        }
    }
}
