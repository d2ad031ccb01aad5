package com.allevan.leapmobile.pelvalia.survey

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import navigation.initializer.registerFeature
import app.resolution.resolve
import container.registry.Lifetime
import container.registry.ServiceRegistry
import com.allevan.leapmobile.pelvalia.survey.ui.SurveyViewModel

class SurveyAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.registerFeature(SurveyFeature.FEATURE_KEY) { SurveyFeature(registry.resolve(), registry.resolve()) }
        // The view model is bound as PROVIDER under its class, so it must be
        // resolved with that qualifier class (ViewModelArgsFactory).
        registry.register(
            ViewModel::class,
            Lifetime.PROVIDER,
            SurveyViewModel::class.java
        ) { r, _ -> SurveyViewModel(r.resolve()) }
    }
}
