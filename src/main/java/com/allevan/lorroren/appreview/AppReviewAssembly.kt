package com.allevan.lorroren.appreview

import com.allevan.lorroren.appreview.conditions.CanRequestAppReviewCondition
import iq.RequestAppReviewCommand
import iy.ModuleAssembly
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import oq.NotificationManager
import am.OnboardingPageCondition

internal class AppReviewAssembly : ModuleAssembly {

    override fun registerComponents(registry: ComponentRegistry) {
        // Keyed by the command's key so it sits beside other NotificationManager bindings, such as
        // the app store command's.
        registry.define(NotificationManager::class, BindingScope.PROVIDER, RequestAppReviewCommand.key) {
            RequestAppReviewCommand()
        }
        // Keyed by the condition's own key; its one dependency comes from the lambda argument.
        registry.define(OnboardingPageCondition::class, BindingScope.PROVIDER, CanRequestAppReviewCondition.key) {
            CanRequestAppReviewCondition(it.get())
        }
    }

    override fun onCreate(context: ModuleContext) {
    }
}
