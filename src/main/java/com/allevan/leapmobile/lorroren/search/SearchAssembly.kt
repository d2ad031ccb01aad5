package com.allevan.leapmobile.lorroren.search

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchViewModel
import container.registry.Lifetime
import container.registry.ServiceRegistry
import viewmodels.BaseViewModel
import navigation.initializer.registerFeature

internal class SearchAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Registers the search feature under its key
        registry.registerFeature(SearchFeature.searchKey) { SearchFeature() }
        // The lambda builds a new SearchViewModel each time it runs. It is registered under
        // BaseViewModel and keyed by the SearchViewModel class.
        registry.register(BaseViewModel::class, Lifetime.PROVIDER, SearchViewModel::class.java) { SearchViewModel() }
    }
}
