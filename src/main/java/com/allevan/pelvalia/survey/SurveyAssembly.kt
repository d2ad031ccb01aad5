package com.allevan.pelvalia.survey

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import registration.ViewModelRegistration
import viewmodel.SurveyViewModel

class SurveyAssembly : AssemblyCallback {
    override fun configure(context: AppConfig) {
        // Nothing to configure at module level.
    }

    override fun configureDependencyGraph(registry: ServiceRegistry) {
        // The factory lambda builds a new SurveyLayout on every call.
        ViewModelRegistration.register(registry, SurveyLayout.key) { SurveyLayout() }
        // The concrete view model class serves as the qualifier.
        registry.register(ViewModel::class, Lifetime.PROVIDER, SurveyViewModel::class.java) {
            SurveyViewModel()
        }
    }
}
