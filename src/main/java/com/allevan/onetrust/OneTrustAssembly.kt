package com.allevan.onetrust

import android.content.Context
import app.resolution.resolve
import app.assembly.AssemblyCallback
import app.commands.Command
import app.container.Scope
import container.registry.ServiceRegistry
import app.onetrust.ConfigurationProvider
import app.onetrust.Recipe
import app.onetrust.RecipeOverride
import onetrust.ConsentManager
import app.webview.OneTrustConsentInjector
import app.onetrust.OneTrustIdentity
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class OneTrustAssembly : AssemblyCallback {
    override fun bind(serviceRegistry: ServiceRegistry) {
        serviceRegistry.register(ConfigurationProvider::class, Scope.SINGLETON, Unit) { container ->
            ConfigurationProvider(container.resolve())
        }
        // Recipe and RecipeOverride are told apart by these qualifiers.
        serviceRegistry.register(Recipe::class, Scope.PROVIDER, "recipe") { container ->
            Recipe(container.resolve())
        }
        serviceRegistry.register(RecipeOverride::class, Scope.PROVIDER, "recipeOverride") { container ->
            RecipeOverride(container.resolve())
        }
        // Keyed by the command key, so a lookup for OneTrust.ShowUI resolves to this command.
        serviceRegistry.register(Command::class, Scope.PROVIDER, ShowUiCommand.showUiInfo.key) { container ->
            ShowUiCommand(container.resolve())
        }
        // One SDK instance is built from the resolved Context and shared by everything that
        // resolves it.
        serviceRegistry.register(OTPublishersHeadlessSDK::class, Scope.SINGLETON, Unit) { container ->
            OTPublishersHeadlessSDK(container.resolve<Context>())
        }

        serviceRegistry.register(OneTrustIdentity::class, Scope.PROVIDER, Unit) { container ->
            OneTrustIdentity(container.resolve())
        }
        serviceRegistry.register(ConsentManager::class, Scope.SINGLETON, Unit) { container ->
            ConsentManager(container.resolve())
        }
        serviceRegistry.register(OneTrustConsentInjector::class, Scope.PROVIDER, Unit) { container ->
            OneTrustConsentInjector(container.resolve())
        }
    }
}
