/*
 * Connects the app's user and configuration state to the ticketing SDK and supplies the SDK with
 * ticket UI modules. At construction it initializes the SDK singleton, then watches a user key and
 * a ticketing configuration together. When the key changes, it logs the previous user out and
 * reconfigures the SDK. Reconfiguring maps the stored configuration to SDK environment and region
 * values, builds authentication, and starts the SDK on the main thread. `lastUserKey` and
 * `tmConfig` are written only by the collector, and `configureTicketmasterSDK` reads `tmConfig`,
 * so it must not run before the first paired emission.
 */
package app.ticketmaster

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder as ConfigHolder
import app.content.manager.ProjectInfo
import remotestate.RemoteStateSink
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.storage3.UrlPlaceholderResolver
import app.util.Logger2
import logging.debug
import com.allevan.ticketmaster.models.Tickets
import com.allevan.ticketmaster.recipe.TicketmasterConfiguration
import com.allevan.ticketmaster.recipe.TicketmasterEnvironment
import com.allevan.ticketmaster.recipe.TicketmasterRegion
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.tickets.TicketsModuleDelegate.Order
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConcreteTicketmasterIgniteService(
    private val createSeatUpgradesModule: ConfigHolder,
    private val userRepository: ProjectInfo,
    val accountProvider: TypeKey<UrlPlaceholderResolver>,
    val preferences: RemoteStateSink,
    private val context: Context,
    private val logger: Logger2,
    scope: CoroutineScope,
) : TicketsModuleFactory {
    /**
     * Stays null until the first key and config pair arrives, which separates first setup from a
     * later user change.
     */
    private var lastUserKey: String? = null
    /**
     * As a lateinit property, reading it before the collector's first assignment throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var tmConfig: TicketmasterConfiguration

    init {
        // The SDK singleton is initialized with the application context before any flow is
        // collected.
        TicketsSDKSingleton.init(context.applicationContext as Application)
        scope.launch {
            // `combine` emits once both flows have a non-null value and again whenever either
            // emits. The `when` has no else branch, so a config update under the same key (key
            // "a", then a new config with key still "a") is ignored and the new config is not
            // stored.
            combine(
                userRepository.projectState.filterNotNull(),
                createSeatUpgradesModule.configFlow.filterNotNull()
            ) { currentKey, tmConfig ->
                when {
                    // The first pair is only recorded, and the SDK is not configured from here.
                    lastUserKey == null -> {
                        lastUserKey = currentKey
                        this@ConcreteTicketmasterIgniteService.tmConfig = tmConfig
                    }
                    // On a key change the newly paired config is stored, the previous user is
                    // logged out in runOnSdkThread, and the SDK is rebuilt once logout completes.
                    lastUserKey != currentKey -> {
                        lastUserKey = currentKey
                        this@ConcreteTicketmasterIgniteService.tmConfig = tmConfig
                        runOnSdkThread {
                            // The logout callback is a plain lambda, so a new coroutine is
                            // launched to call the suspending configuration.
                            scope.launch {
                                configureTicketmasterSDK(
                                    context = context,
                                    onLoggedOut = { /* Nothing to do */ },
                                    onInitialize = { /* Nothing to do */ })
                            }
                        }
                    }
                }
            }.collect()
        }
    }

    override suspend fun runOnSdkThread(callback: () -> Unit) {
        // Once the SDK has logged out, the member's e-mail is cleared and the remote ticket state
        // emptied before the callback runs.
        TicketsSDKSingleton.logout {
            accountProvider.produce().userAccounts.ticketmasterEmail.set(null)
            preferences.store(TicketsRemoteStateEntry(Tickets(emptyList())), null)
            callback()
        }
    }

    override suspend fun saveUserEmail() {
        // Returns quietly when the SDK has no authentication object. A failed fetch becomes null
        // via `getOrNull`, which leaves the stored e-mail unchanged.
        val authentication = TicketsSDKSingleton.getTMAuthentication() ?: return
        val either = authentication.fetchUserDetails()
        val memberInfo = either?.getOrNull()

        // Only the host member's e-mail is saved; without a host member, nothing is written.
        memberInfo?.hostMember?.let {
            accountProvider.produce().userAccounts.current().setEmail(LoginProvider.TICKETMASTER, it.email)
        }
    }

    override suspend fun isLoggedIn(): Boolean {
        val authentication = TicketsSDKSingleton.getTMAuthentication() ?: return false
        // Counts as logged in if any auth source has a non-blank token. It returns false when
        // there is no authentication object.
        return AuthSource.entries.any { authSource ->
            authentication.getToken(authSource)?.isNotBlank() == true
        }
    }

    override suspend fun configureTicketmasterSDK(context: Context, onLoggedOut: () -> Unit, onInitialize: (TicketsSDKClient) -> Unit) {
        // Preprod, Staging and QA map directly, and every other value, including production, falls
        // to Production.
        val deploymentEnv = when (tmConfig.environment) {
            TicketmasterEnvironment.Preprod -> TMXDeploymentEnvironment.Preproduction
            TicketmasterEnvironment.Staging -> TMXDeploymentEnvironment.Staging
            TicketmasterEnvironment.QA -> TMXDeploymentEnvironment.QA
            else -> TMXDeploymentEnvironment.Production
        }
        // The SDK environment is derived from the deployment environment rather than from the
        // config, so both stay consistent; for example, QA maps to QA and then to
        // `SDKEnvironment.QA`.
        val sdkEnvironment = when (deploymentEnv) {
            TMXDeploymentEnvironment.Preproduction -> TicketsSDKSingleton.SDKEnvironment.Preprod
            TMXDeploymentEnvironment.Staging -> TicketsSDKSingleton.SDKEnvironment.Staging
            TMXDeploymentEnvironment.QA -> TicketsSDKSingleton.SDKEnvironment.QA
            else -> TicketsSDKSingleton.SDKEnvironment.Production
        }
        // Only UK maps to UK, and any other region becomes US; the host environment below follows
        // the same choice.
        val tmRegion = when (tmConfig.region) {
            TicketmasterRegion.UK -> TMXDeploymentRegion.UK
            else -> TMXDeploymentRegion.US
        }
        val hostEnvironment = when (tmRegion) {
            TMXDeploymentRegion.UK -> TicketsSDKSingleton.HostEnvironment.UK
            else -> TicketsSDKSingleton.HostEnvironment.US
        }
        // A failed build becomes null through `getOrNull` and is handled by the null checks below.
        val tmAuth = TMAuthentication.Builder(
            tmConfig.androidConsumerKey,
            tmConfig.appName,
        )
            .modernAccountsQuickLogin(tmConfig.quickLogin)
            .modernAccountsAutoQuickLogin(tmConfig.autoLogin)
            .region(tmRegion)
            .environment(deploymentEnv)
            .build(context)
            .getOrNull()

        // The e-mail is saved through whatever authentication the singleton holds at this point,
        // before the new authentication is checked.
        saveUserEmail()

        if (tmAuth != null && tmAuth.configuration != null) {
            // Tokens are collected before switching threads, and the SDK initializer receives
            // them.
            val authWrapper = fetchAuthTokens(tmAuth)

            // The initializer runs on the main dispatcher, and its client result is passed to
            // `onInitialize`.
            withContext(Dispatchers.Main) {
                TicketsSdkInitializer(
                    this@ConcreteTicketmasterIgniteService,
                    tmAuth,
                    context,
                    sdkEnvironment,
                    hostEnvironment,
                    { },
                    authWrapper
                ).invoke(this).also(onInitialize)
            }
        }

        // This condition is the negation of the success check above, so exactly one of the two
        // branches runs.
        if (tmAuth?.configuration == null) {
            logger.debug("Ticketmaster Ignite SDK failed to authenticate")
            onLoggedOut.invoke()
        }

        // The order delegate is installed whether or not authentication succeeded.
        TicketsSDKSingleton.orderDelegate = TicketsOrderDelegateImpl(this)
    }

    override fun createTicketModule(activity: AppCompatActivity, order: Order): ModuleBase? {
        // No module is created when the order has no event source.
        return order.source?.let { eventSource ->
            SeatUpgradesModule(
                webPageSettings = NAMWebPageSettings(
                    context = activity,
                    eventSource = eventSource
                ),
                eventId = order.eventId
            ).build(activity)
        }
    }

    override fun presentOrderDetails(activity: AppCompatActivity, order: Order) {

    }

    override fun createMoreActionsModule(order: Order): MoreTicketActionsModule {
        return MoreTicketActionsModule(
            eventId = order.eventId
        )
    }

    override fun createOrderSummaryModule(activity: AppCompatActivity, order: Order): ModuleBase? {
        // A directions module is built only when the order carries coordinates.
        return order.orderInfo.latLng?.let { latLng ->
            DirectionsModule(
                activity,
                latLng.latitude,
                latLng.longitude
            ).build()
        }
    }

    override fun createInvoiceModule(): InvoiceModule {
        return InvoiceModule()
    }

    suspend fun fetchAuthTokens(tmAuth: TMAuthentication): Map<AuthSource, String> {
        // Only sources that return a non-null token are added, so with two sources and one null
        // token the map has one entry. Unlike `isLoggedIn`, blank tokens are kept.
        val authWrapper = mutableMapOf<AuthSource, String>()
        AuthSource.entries.forEach { authSource ->
            tmAuth.getToken(authSource)?.let {
                authWrapper.put(authSource, it)
            }
        }
        return authWrapper
    }
}
