package com.allevan.leapmobile.lorroren.search

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import app.flows.Binding
import app.html.TabBarRepository
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderInfo
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchEventReducer
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchReducer
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchState
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchViewModel
import container.registry.Lifetime
import container.registry.ServiceRegistry
import effects.cancellation.EffectStoreFactory
import evtelix.store.TabListProvider
import navigation.initializer.registerFeature

internal class SearchAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Registers the search feature under its key
        registry.registerFeature(SearchFeature.searchKey) { SearchFeature() }
        // The lambda builds a new SearchViewModel each time it runs, as the wiring table builds
        // it. It is registered under ViewModel and keyed by the SearchViewModel class; the first
        // argument is the screen's list of search providers.
        registry.register(ViewModel::class, Lifetime.PROVIDER, SearchViewModel::class.java) { resolver, args ->
            @Suppress("UNCHECKED_CAST")
            val providers = args.values[0] as List<SearchProviderInfo>
            // The store runs on the tab bar repository's scope and dispatcher.
            val tabBarRepository = resolver.resolve<TabBarRepository>()
            // The provider-based reducer first, then the analytics one.
            @Suppress("UNCHECKED_CAST")
            val reducers = listOf(
                SearchReducer(providers, resolver.resolve(), resolver.resolve()),
                SearchEventReducer(resolver.resolve()),
            ) as List<Binding<Any, Any>>
            SearchViewModel(
                resolver.resolve(),
                resolver.resolve(),
                EffectStoreFactory.create(SearchState(), TabListProvider(reducers), tabBarRepository.scope, tabBarRepository.dispatcher),
            )
        }
    }
}
