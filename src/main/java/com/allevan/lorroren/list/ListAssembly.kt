package com.allevan.lorroren.list

import androidx.lifecycle.ViewModel
import assembly.ModuleAssembly
import com.allevan.lorroren.list.viewmodel.ListViewModel
import registry.BindingScope
import registry.ComponentRegistry
import setup.ModuleContext

public class ListAssembly internal constructor() : ModuleAssembly {
    override fun configure(context: ModuleContext) = Unit

    override fun registerComponents(registry: ComponentRegistry) {
        // Bound under the general ViewModel type, with the ListViewModel class as its name, so
        // lookups must give that class.
        registry.register(
            useCase = ViewModel::class,
            scope = BindingScope.PROVIDER,
            name = ListViewModel::class.java,
            factory = { ListViewModel() },
        )
    }
}
