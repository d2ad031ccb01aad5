package com.allevan.pelvalia.elvetix

import a0.registerViewModel
import androidx.lifecycle.ViewModel
import iy.ModuleAssembly
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import sw.ElvetixAppMetricsSanitizer
import sw.ElvetixDataSource
import sw.ElvetixViewModel

class ElvetixAssembly : ModuleAssembly {
    override fun configure(moduleContext: ModuleContext) = Unit

    override fun assemble(registry: ComponentRegistry) {
        // Registered twice: here under the module key, and below under ViewModel keyed by class,
        // each with its own factory.
        registry.registerViewModel(ElvetixModuleKeys.moduleKey) { ElvetixViewModel() }

        // View Model, keyed by its class
        registry.register(ViewModel::class, BindingScope.PROVIDER, ElvetixViewModel::class.java) { ElvetixViewModel() }

        registry.register(ElvetixDataSource::class, BindingScope.PROVIDER, Unit) { ElvetixDataSource() }

        // Only binding here with SINGLETON scope; the others use PROVIDER.
        registry.register(ElvetixAppMetricsSanitizer::class, BindingScope.SINGLETON, Unit) { ElvetixAppMetricsSanitizer() }
    }
}
