package com.allevan.leapmobile.lorroren.list

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel
import container.registry.Lifetime
import container.registry.ServiceRegistry
import androidx.lifecycle.ViewModel
internal class ListAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) = with(registry) {
        // Qualified by the Java class of the concrete view model
        register(ViewModel::class, Lifetime.PROVIDER, ListViewModel::class.java) {
            // The lambda builds a new ListViewModel on every call, and nothing here caches the
            // instance.
            it.provider {
                ListViewModel()
            }
        }
    }
}
