/*
 * During register, binds the web view's view model factory under WebViewFeature.featureKey. setUp
 * does nothing with the AppConfig.
 */
package com.allevan.lorroren.webview

import a0.bindViewModel
import app.assembly.AssemblyCallback
import container.registry.ServiceRegistry
import config.AppConfig
import vt.WebViewFactory

class WebviewAssembly : AssemblyCallback {
    override fun setUp(moduleContext: AppConfig) {
    }

    override fun register(componentRegistry: ServiceRegistry) {
        componentRegistry.bindViewModel(WebViewFeature.featureKey, WebViewFactory)
    }
}
