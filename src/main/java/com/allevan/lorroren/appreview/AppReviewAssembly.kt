/*
 * Adds the app-review bindings: a RequestAppReviewCommand under NotificationManager and a
 * CanRequestAppReviewCondition under OnboardingPageCondition. Each is keyed by its own class's
 * key, so it sits beside other bindings of the same interface.
 */
package com.allevan.lorroren.appreview

import com.allevan.lorroren.appreview.conditions.CanRequestAppReviewCondition
import iq.RequestAppReviewCommand
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import oq.NotificationManager
import am.OnboardingPageCondition

internal class AppReviewAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        registry.register(NotificationManager::class, Lifetime.PROVIDER, RequestAppReviewCommand.key) {
            RequestAppReviewCommand()
        }
        registry.register(OnboardingPageCondition::class, Lifetime.PROVIDER, CanRequestAppReviewCondition.key) {
            // The condition gets one dependency through get(), typed by its constructor parameter.
            CanRequestAppReviewCondition(it.get())
        }
    }

    /**
     * Removes neither binding made in bind.
     */
    override fun unbind(registry: ServiceRegistry) {
    }
}
