package com.allevan.lorroren.webview

import a0.bindViewModel
import iy.ModuleAssembly
import ky.ComponentRegistry
import ly.ModuleContext
import vt.WebViewFactory

class WebviewAssembly : ModuleAssembly {
    override fun setUp(moduleContext: ModuleContext) {
    }

    override fun register(componentRegistry: ComponentRegistry) {
        // Binds the web view factory under the feature key; setUp does no work.
        componentRegistry.bindViewModel(WebViewFeature.featureKey, WebViewFactory)
    }
}
