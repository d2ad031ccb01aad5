package com.allevan.leapmobile.lorroren.search

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchViewModel
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import container.registry.Lifetime
import container.registry.ServiceRegistry
import viewmodels.BaseViewModel

internal class SearchAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Registers the search feature under its key
        u_2.f(registry, SearchFeature.searchKey) { SearchFeature() }
        // The lambda builds a new SearchViewModel each time it runs. It is registered under
        // BaseViewModel and keyed by the SearchViewModel class.
        registry.register(BaseViewModel::class, Lifetime.PROVIDER, SearchViewModel::class.java) { SearchViewModel() }
    }
}
