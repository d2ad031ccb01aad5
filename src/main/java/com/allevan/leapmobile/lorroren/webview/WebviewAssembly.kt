/*
 * Registers the WebView feature with a service registry: a feature initializer qualified by the
 * feature's key, and a factory that builds BaseWebViewViewModel from resolved services and every
 * registered WebViewListener.
 */
package com.allevan.leapmobile.lorroren.webview

import android.content.Context
import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import app.navigation3.RouteController
import app.resolution.resolve
import logging.Logger
import buildinfo.BuildInfoProvider
import container.registry.Lifetime
import container.registry.ServiceRegistry
import localization.Localizer
import navigation.initializer.FeatureInitializer
import permissionapi.PermissionChecker
import qualifiers.ListQualifier
import webview.BaseWebViewViewModel
import webview.ServiceResolver
import webview.WebViewListener
import webview.WebViewModelFactory

public class WebviewAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // The feature key is the qualifier, so this initializer is found by asking for
        // FeatureInitializer with WebViewFeature.FEATURE_KEY.
        registry.register(FeatureInitializer::class, Lifetime.PROVIDER, WebViewFeature.FEATURE_KEY) { r, args ->
            ServiceResolver(WebViewModelFactory, 0)(r, args) as FeatureInitializer
        }
        // BaseWebViewViewModel is registered under ViewModel with PROVIDER scope (the wiring
        // table's case, app.di.modules.DispatcherLambdaThree case 12, written out here).
        registry.register(
            ViewModel::class,
            Lifetime.PROVIDER,
            BaseWebViewViewModel::class.java,
        ) { r ->
            // Every WebViewListener registration, whatever its tag, in the order they are returned;
            // none gives an empty list.
            val listeners = ArrayList<Any>()
            // Each collected key is resolved with its own class and tag and an empty bundle, and
            // the second element of the result is cast to WebViewListener.
            r.collectDependencies(ListQualifier(WebViewListener::class, 3)).forEach { key ->
                listeners.add(r.resolveInstance(key.klass, key.tag, container.api.ArgsBundle()).second as WebViewListener)
            }
            // The dependencies are resolved each time this lambda runs and passed in the order of
            // the constructor's parameters.
            BaseWebViewViewModel(r.resolve<BuildInfoProvider>(), r.resolve<RouteController>(), r.resolve<PermissionChecker>(), r.resolve<Localizer>(), listeners, r.resolve<Context>(), r.resolve<Logger>())
        }
    }
}
