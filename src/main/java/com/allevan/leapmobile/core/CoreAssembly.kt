package com.allevan.leapmobile.core

import app.assembly.AssemblyCallback
import com.allevan.leapmobile.core.bluetooth.BluetoothAssembly
import com.allevan.leapmobile.core.conditions.ConditionsAssembly
import com.allevan.leapmobile.core.content.ContentAssembly
import com.allevan.leapmobile.core.localization.LocalizationAssembly
import com.allevan.leapmobile.core.localstorage.LocalStorageAssembly
import com.allevan.leapmobile.core.location.LocationAssembly
import com.allevan.leapmobile.core.remotestate.RemoteStateAssembly
import com.allevan.leapmobile.core.services.iplocation.IPLocationAssembly
import com.allevan.leapmobile.core.metrics.MetricsAssembly
import com.allevan.leapmobile.core.services.manager.ServicesManagerAssembly
import app.recipe.ContextCoreRecipe
import app.recipe.CoreConfigurationSerializer
import app.recipe.CoreRecipe
import app.resolution.resolve
import app.timezone.TimeZoneProvider
import app.timezone.TimeZoneSource
import app.network.ApiProvider
import http.HttpClient
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import ota.api.OtaApi
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry
import assets.AssetStore
import assets.AssetsManager
import assets.ConcreteAssetsManager
import assets.ConcreteAssetsStorageManager
import com.allevan.leapmobile.core.asset.recipe.AssetConfigurationHolder
import com.allevan.leapmobile.core.asset.recipe.AssetRecipe
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import tn.ConfigProvider

/**
 * The core services every other part of the program rests on; LeapMobileAssembly adds it first.
 * Adds each core sub-assembly, in order, into the same registry.
 */
class CoreAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.addAssemblies(
            LocalizationAssembly(),
            MetricsAssembly(),
            BluetoothAssembly(),
            ContentAssembly(),
            LocalStorageAssembly(),
            com.allevan.core.notification.NotificationAssembly(),
            ConditionsAssembly(),
            IPLocationAssembly(),
            ServicesManagerAssembly(),
            LocationAssembly(),
            RemoteStateAssembly(),
            com.allevan.leapmobile.core.draftcontent.DraftContentAssembly(),
            com.allevan.leapmobile.core.deferredcommand.DeferredCommandAssembly(),
            com.allevan.leapmobile.core.permissions.notification.NotificationPermissionAssembly(),
        )
        // The core recipe's configuration, and the time zone it names (TimeCondition, countdowns).
        registry.register(CoreConfigurationSerializer::class, Lifetime.SINGLETON, Unit) { CoreConfigurationSerializer() }
        // The Core recipe (core/config.json: content server, push and remote-state servers, time
        // zone) and its asset-override variant.
        registry.register(CoreRecipe::class, Lifetime.PROVIDER, "recipe") { r -> CoreRecipe(r.resolve()) }
        registry.register(ContextCoreRecipe::class, Lifetime.PROVIDER, "recipeOverride") { r -> ContextCoreRecipe(r.resolve(), r.resolve()) }
        registry.register(TimeZoneSource::class, Lifetime.SINGLETON, Unit) { r -> TimeZoneProvider(r.resolve()) }
        // The content server's API (contents, archives, passcodes, assets, the IP-location lookup)
        // on the app's HTTP client and Json. Every call takes its full URL from the recipes, so the
        // base URL Retrofit requires is never called.
        registry.register(ApiProvider::class, Lifetime.SINGLETON, Unit) { r ->
            val okHttpClient = r.resolve<HttpClient>().okHttpClient
            val retrofit = Retrofit.Builder()
                .baseUrl("https://localhost/")
                .client(okHttpClient)
                .addConverterFactory(r.resolve<Json>().asConverterFactory("application/json".toMediaType()))
                .build()
            ApiProvider(okHttpClient, retrofit, OtaApi::class.java)
        }
        // Where the project's downloaded assets (fonts, images) are kept.
        registry.register(ConfigProvider::class, Lifetime.PROVIDER, Unit) { r -> ConfigProvider(r) }
        registry.register(AssetStore::class, Lifetime.SINGLETON, Unit) { r ->
            ConcreteAssetsStorageManager(r.resolve(), r.resolve(), r.resolve(), r.resolve<logging.Logger>())
        }
        // The assets recipe (core/assets/config.json: the project's asset list) and the assets
        // manager that downloads them from their URLs into the project's assets folder, on a pool
        // of one thread per processor (the wiring table's case: app.di7.FeatureBindingFactory 13).
        registry.register(AssetConfigurationHolder::class, Lifetime.SINGLETON, Unit) { AssetConfigurationHolder() }
        registry.register(AssetRecipe::class, Lifetime.PROVIDER, "recipe") { r -> AssetRecipe(r.resolve(), r.resolve()) }
        registry.register(AssetsManager::class, Lifetime.SINGLETON, Unit) { r ->
            ConcreteAssetsManager(
                r.resolve<ApiProvider<OtaApi>>()[null],
                r.resolve(),
                r.resolve(),
                r.resolve<logging.Logger>(),
                Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).asCoroutineDispatcher(),
            )
        }
    }
}
