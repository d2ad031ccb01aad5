package com.allevan.leapmobile.ticketing.providers.garvivex

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import app.flows.Binding
import app.html.TabBarRepository
import app.onboarding.garvivex.GarviVexLoginPage
import com.allevan.leapmobile.ticketing.providers.garvivex.conditions.GarviVexLoggedInCondition
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginMagicLinkCommand
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginReducer
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState
import effects.cancellation.EffectStoreFactory
import lorroren.onboarding.LayoutFactory
import stores.StoreViewModel
import app.garvivex.repository.ConcreteGarviVexRepository
import app.garvivex.repository.GarviVexRepository
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.ticketing.providers.garvivex.conditions.GarviVexTicketsCondition
import conditionchecker.ConditionEvaluator
import container.registry.Lifetime
import container.registry.ServiceRegistry
import dialogcommand.ParameterizedCommandHandler
import ep.ApiKeyDeriver
import http.HttpClient
import iy.ApiClient
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import secrets.Secrets
import secrets.SecretsException
import ticketing.provider.TicketProvider

/**
 * The ticketing provider's services: its member API on the app's HTTP client and Json (every call
 * names its full URL from the provider's configuration, so the base URL is never called) and the
 * repository over it, which needs the app's "showclixApi" secret; the member's sign-in page, its
 * store, the magic link's command and the logged-in condition; the member's tickets provider and the condition on them.
 */
class GarviVexAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        registry.register(ApiClient::class, Lifetime.SINGLETON, Unit) { r ->
            Retrofit.Builder()
                .baseUrl("https://localhost/")
                .client(r.resolve<HttpClient>().okHttpClient)
                .addConverterFactory(r.resolve<Json>().asConverterFactory("application/json".toMediaType()))
                .build()
                .create(ApiClient::class.java)
        }

        // The secret is looked up first: without it no repository is built.
        registry.register(GarviVexRepository::class, Lifetime.PROVIDER, Unit) { r ->
            val apiSecret = r.resolve<Secrets>().secrets["showclixApi"]
                ?: throw SecretsException("showclixApi secret missing")
            // Each repository publishes the member's tickets on a scope of its own.
            ConcreteGarviVexRepository(
                r.resolve(),
                ApiKeyDeriver(),
                apiSecret,
                r.resolve(),
                CoroutineScope(SupervisorJob() + Dispatchers.Default),
                r.resolve(),
            )
        }

        // The provider of the member's tickets, built for each screen that names its key.
        registry.register(TicketProvider::class, Lifetime.PROVIDER, GarviVexProvider.providerKey) { r ->
            GarviVexProvider(r.resolve(), r.resolve())
        }

        // The member's sign-in: the onboarding page, the store of its screen and the condition on
        // the member's credentials.
        registry.register(LayoutFactory::class, Lifetime.PROVIDER, GarviVexLoginPage.LOGIN_PAGE_KEY) { GarviVexLoginPage() }
        registry.register(ViewModel::class, Lifetime.PROVIDER, StoreViewModel::class.java) { r, args ->
            // The screen passes its initial state.
            val storeConfig = r.resolve<TabBarRepository>()
            val reducer = GarviVexLoginReducer(r.resolve(), r.resolve(), r.resolve(), r.resolve(), storeConfig.scope)
            @Suppress("UNCHECKED_CAST")
            StoreViewModel(
                r.resolve(),
                EffectStoreFactory.create(args.values[0] as GarviVexLoginState, reducer as Binding<Any, Any>, storeConfig.scope, storeConfig.dispatcher),
            )
        }
        // The magic link from the member's e-mail opens the app with this command.
        registry.register(ParameterizedCommandHandler::class, Lifetime.PROVIDER, GarviVexLoginMagicLinkCommand.magicLinkCommandKey) { r ->
            GarviVexLoginMagicLinkCommand(r.resolve(), r.resolve(), r.resolve(), CoroutineScope(SupervisorJob() + Dispatchers.Main))
        }
        registry.register(ConditionEvaluator::class, Lifetime.PROVIDER, GarviVexLoggedInCondition.LOGGED_IN_KEY) { r ->
            GarviVexLoggedInCondition(Provider { r.resolve<UrlPlaceholderResolver>() })
        }

        // The tickets condition reads the tickets kept for the current project when it is evaluated.
        registry.register(ConditionEvaluator::class, Lifetime.PROVIDER, GarviVexTicketsCondition.TICKETS_KEY) { r ->
            GarviVexTicketsCondition(Provider { r.resolve<UrlPlaceholderResolver>() })
        }
    }
}
