package com.allevan.pelvalia.survey

import androidx.lifecycle.ViewModel
import assembly.ModuleAssembly
import di.BindingScope
import di.ComponentRegistry
import module.ModuleContext
import registration.ViewModelRegistration
import viewmodel.SurveyViewModel

class SurveyAssembly : ModuleAssembly {
    override fun configure(context: ModuleContext) {
        // Nothing to configure at module level.
    }

    override fun configureDependencyGraph(registry: ComponentRegistry) {
        // The factory lambda builds a new SurveyLayout on every call.
        ViewModelRegistration.register(registry, SurveyLayout.key) { SurveyLayout() }
        // The concrete view model class serves as the qualifier.
        registry.register(ViewModel::class, BindingScope.PROVIDER, SurveyViewModel::class.java) {
            SurveyViewModel()
        }
    }
}
