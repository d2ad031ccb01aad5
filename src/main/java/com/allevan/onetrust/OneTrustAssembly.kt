/*
 * Registers the OneTrust consent services with the service registry. Each register call gives a
 * type, a lifetime and a key, plus a factory lambda that pulls its dependencies from the container
 * only when that lambda runs. Because of this, the order of registration here does not decide the
 * order of construction. The configuration holder, the headless SDK and the consent manager are
 * registered as SINGLETON. The other bindings are registered as PROVIDER.
 */
package com.allevan.onetrust

import android.content.Context
import app.resolution.resolve
import app.assembly.AssemblyCallback
import dialogcommand.ParameterizedCommandHandler
import container.registry.Lifetime
import container.registry.ServiceRegistry
import com.allevan.onetrust.recipe.ContextOneTrustRecipe
import com.allevan.onetrust.recipe.OneTrustConfigurationHolder
import com.allevan.onetrust.recipe.OneTrustRecipe
import core.AppUtils
import onetrust.ConsentManager
import onetrust.OneTrustConsentManager
import app.webview.OneTrustConsentInjector
import app.onetrust.OneTrustIdentity
import app.onetrust.OneTrustProvider
import app.onetrust.OneTrustProviderFactory
import app.onetrust.OneTrustRecipeFactory
import app.onetrust.OneTrustWrapperFactory
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class OneTrustAssembly : AssemblyCallback {
    override fun bind(serviceRegistry: ServiceRegistry) {
        // Unit is the key for bindings that need no name. The two recipe bindings are told apart
        // by the string keys "recipe" and "recipeOverride".
        serviceRegistry.register(OneTrustConfigurationHolder::class, Lifetime.SINGLETON, Unit) { _, _ ->
            OneTrustConfigurationHolder()
        }
        serviceRegistry.register(OneTrustRecipe::class, Lifetime.PROVIDER, "recipe") { container, _ ->
            OneTrustRecipeFactory(container.resolve(), container.resolve(), container.resolve())
        }
        serviceRegistry.register(ContextOneTrustRecipe::class, Lifetime.PROVIDER, "recipeOverride") { container, _ ->
            ContextOneTrustRecipe(container.resolve(), container.resolve(), container.resolve())
        }
        // Uses the key from ShowUiCommand.showUiInfo, so the command and its handler binding share
        // one key value.
        serviceRegistry.register(ParameterizedCommandHandler::class, Lifetime.PROVIDER, ShowUiCommand.showUiInfo.key) { container, _ ->
            OneTrustWrapperFactory(container.resolve())
        }
        // The SDK is built from the resolved Android Context, so a Context binding must exist when
        // this singleton is first resolved.
        serviceRegistry.register(OTPublishersHeadlessSDK::class, Lifetime.SINGLETON, Unit) { container, _ ->
            OTPublishersHeadlessSDK(container.resolve<Context>())
        }

        serviceRegistry.register(OneTrustIdentity::class, Lifetime.PROVIDER, Unit) { container, _ ->
            OneTrustProvider(container.resolve())
        }
        serviceRegistry.register(ConsentManager::class, Lifetime.SINGLETON, Unit) { container, _ ->
            OneTrustConsentManager(container.resolve(), container.resolve())
        }
        // The logger comes from the app object when this factory runs, not from the container.
        serviceRegistry.register(OneTrustConsentInjector::class, Lifetime.PROVIDER, Unit) { container, _ ->
            OneTrustProviderFactory(container.resolve(), AppUtils.getApp().logger)
        }
    }
}
