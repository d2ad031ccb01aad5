/*
 * Registers how ListViewModel instances are created. unbind does nothing.
 */
package com.allevan.lorroren.list

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import com.allevan.lorroren.list.viewmodel.ListViewModel
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig

public class ListAssembly internal constructor() : AssemblyCallback {
    override fun unbind(registry: ServiceRegistry) = Unit

    override fun bind(registry: ServiceRegistry) {
        // The created type is the base ViewModel class, so the tag ListViewModel::class.java is
        // what tells this factory apart from other ViewModel registrations.
        registry.register(
            createdType = ViewModel::class,
            lifetime = Lifetime.PROVIDER,
            tag = ListViewModel::class.java,
            factory = { ListViewModel() },
        )
    }
}
