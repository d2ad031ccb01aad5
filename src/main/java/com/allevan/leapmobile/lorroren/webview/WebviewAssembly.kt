package com.allevan.leapmobile.lorroren.webview

import app.assembly.AssemblyCallback
import app.bind.ProviderBinding
import app.di.modules.DispatcherLambdaThree
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import container.registry.Lifetime
import container.registry.ServiceRegistry
import items.ItemHolder
import webview.BaseWebViewViewModel
import webview.ServiceResolver
import webview.WebViewModelFactory

public class WebviewAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Registers the WebView feature under its key, so it can be resolved by that key.
        u_2.f(registry, WebViewFeature.FEATURE_KEY, ServiceResolver(WebViewModelFactory, 0))
        val factory = ProviderBinding(DispatcherLambdaThree(12), 1)
        // BaseWebViewViewModel is registered under ItemHolder with PROVIDER scope.
        registry.register(
            ItemHolder::class,
            Lifetime.PROVIDER,
            BaseWebViewViewModel::class.java,
            factory
        )
    }
}
