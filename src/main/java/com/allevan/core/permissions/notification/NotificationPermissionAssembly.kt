package com.allevan.core.permissions.notification

import am.OnboardingPageCondition
import am.OnboardingPageConditionProvider
import b1.PermissionFactory
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import kotlin.Unit
import nn.NotificationPermissionChecker
import nn.NotificationPermissionFactory
import nn.NotificationPermissionSource
import com.allevan.core.permissions.notification.conditions.NotificationPermissionCondition
import pn.NotificationPermissionRepository

public class NotificationPermissionAssembly : AssemblyCallback {

    override fun configure(context: AppConfig) {}

    override fun register(registry: ServiceRegistry) {
        with(registry) {
            // Bound under NotificationPermissionCondition.KEY rather than Unit, so
            // lookups must use that key. This lets it sit beside other OnboardingPageCondition
            // bindings with different keys.
            register(
                OnboardingPageCondition::class,
                Lifetime.PROVIDER,
                NotificationPermissionCondition.KEY,
                OnboardingPageConditionProvider(NotificationPermissionSource(NotificationPermissionChecker, 0))
            )
            // The repository is a SINGLETON under Unit, so lookups without a qualifier
            // resolve to this binding.
            register(
                NotificationPermissionRepository::class,
                Lifetime.SINGLETON,
                Unit,
                PermissionFactory(NotificationPermissionFactory, 1)
            )
        }
    }
}
