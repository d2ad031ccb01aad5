package com.allevan.leapmobile.core.draftcontent

import app.assembly.AssemblyCallback
import app.draftcontent.ConcreteDraftContentManager
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import app.draftcontent.DraftContentManager
import app.draftcontent.DraftManagerFactory
import app.network.ApiProvider
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import container.registry.Lifetime
import container.registry.ServiceRegistry
import ota.api.OtaApi
import remotestate.RemoteStateSink

/**
 * The manager is built as the wiring table builds it (app.di.ModuleDefinitionDispatcher case 12):
 * the placeholder resolver and the remote-state sink handed over as keys.
 */
class DraftContentAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(DraftContentManager::class, Lifetime.PROVIDER, Unit) { r ->
            ConcreteDraftContentManager(
                TypeKey(UrlPlaceholderResolver::class, r, Unit),
                r.resolve(),
                // Not looked up as a binding: built by the content server's API provider.
                r.resolve<ApiProvider<OtaApi>>()[null],
                TypeKey(RemoteStateSink::class, r, Unit),
                r.resolve(),
            )
        }

        val conditionFactory = DraftManagerFactory
        // Registered under isEnabledKey, so condition lookups by that key reach this factory,
        // which builds the condition around the registered manager.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            DraftContentCondition.isEnabledKey,
            ConditionProviderBinding { conditionFactory(resolve()) },
        )
    }
}
