package com.allevan.leapmobile.pelvalia.survey

import adapters.FactoryAdapter
import app.assembly.AssemblyCallback
import app.bind.ProviderBinding
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import container.registry.Lifetime
import container.registry.ServiceRegistry
import factories.FeatureFactory
import providers.SurveyProviderFactory
import providers.SurveyProviderQualifier
import sources.SurveyDataProvider

class SurveyAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        u_2.f(registry, SurveyFeature.FEATURE_KEY, FeatureFactory(3))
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
