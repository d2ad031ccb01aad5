package com.allevan.leapmobile.pelvalia.survey

import adapters.FactoryAdapter
import app.assembly.AssemblyCallback
import app.bind.ProviderBinding
import navigation.initializer.registerFeature
import app.resolution.resolve
import container.registry.Lifetime
import container.registry.ServiceRegistry
import providers.SurveyProviderFactory
import providers.SurveyProviderQualifier
import sources.SurveyDataProvider

class SurveyAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.registerFeature(SurveyFeature.FEATURE_KEY) { SurveyFeature(registry.resolve(), registry.resolve()) }
        // The data provider is bound as PROVIDER under SurveyProviderQualifier, so it must be
        // resolved with that qualifier class.
        registry.register(
            SurveyDataProvider::class,
            Lifetime.PROVIDER,
            SurveyProviderQualifier::class.java,
            ProviderBinding(FactoryAdapter(SurveyProviderFactory, 1), 1)
        )
    }
}
