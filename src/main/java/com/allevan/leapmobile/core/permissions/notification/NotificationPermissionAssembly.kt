package com.allevan.leapmobile.core.permissions.notification

import app.assembly.AssemblyCallback
import app.resolution.resolve
import com.allevan.leapmobile.core.permissions.notification.conditions.NotificationPermissionCondition
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import container.registry.Lifetime
import container.registry.ServiceRegistry

/**
 * The notification permission's condition (the onboarding pages ask for the permission while it
 * is not granted), under its key beside the other conditions.
 */
class NotificationPermissionAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            NotificationPermissionCondition.KEY,
            ConditionProviderBinding { NotificationPermissionCondition(resolve()) },
        )
    }
}
