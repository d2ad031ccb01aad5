package com.allevan.lorroren.list

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import com.allevan.lorroren.list.viewmodel.ListViewModel
import container.registry.Lifetime
import container.registry.ServiceRegistry
import setup.ModuleContext

public class ListAssembly internal constructor() : AssemblyCallback {
    override fun configure(context: ModuleContext) = Unit

    override fun registerComponents(registry: ServiceRegistry) {
        // Bound under the general ViewModel type, with the ListViewModel class as its name, so
        // lookups must give that class.
        registry.register(
            useCase = ViewModel::class,
            scope = Lifetime.PROVIDER,
            name = ListViewModel::class.java,
            factory = { ListViewModel() },
        )
    }
}
