package com.dranotix.tickets

import android.app.Application
import android.content.Intent
import com.allevan.host.DeviceNetwork
import com.allevan.host.runUntil
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.eventlist.EventsViewModel
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.di.ticketsSdkModule
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsColor
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesLocalStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * Starts the tickets API stand-in and the SDK (TicketsSDKSingleton.init) pointed at it; puts the SDK's base URL and path back after.
 * The SDK starts and ends each test as a new process has it: no client, and its singletons (configuration, member, caches) new.
 */
class TicketsApiStubRule : ExternalResource() {
    lateinit var stub: TicketsApiStubServer
    private lateinit var baseUrl: String
    private lateinit var urlConfig: String

    override fun before() {
        stub = TicketsApiStubServer()
        TicketsSDKSingleton.init(ApplicationProvider.getApplicationContext())
        resetSdk()
        baseUrl = TmxGlobalConstants.TMX_BASE_URL
        urlConfig = TmxGlobalConstants.TMX_URL_CONFIG
        TmxGlobalConstants.TMX_BASE_URL = stub.baseUrl
        TmxGlobalConstants.TMX_URL_CONFIG = "/tmx-prod/v1"
    }

    /** Signs the team club's ("team-key") Archtics member in at the sign-in stand-in and gives the SDK its client, with the club's configuration and the member's details. */
    fun signIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
        val auth = signInMember(app, "team-key", "Stand-in Club")
        val black = TicketsColor(0xFF000000L)
        TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient.Builder(TicketsColorScheme(black, black)).authenticationSDKClient(auth).build(app))
        // The member's details, as the tickets tab loads them once signed in (the team requests name its member).
        runBlocking { UserInfoManager.getInstance().updateAndGetMemberId() }
    }

    /** Opens the signed-in member's [eventId] tickets screen as the events list hands the event on (on a connected device), runs [block] on it. */
    internal fun eventTickets(eventId: String, block: (EventTicketsView) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        DeviceNetwork.connect(app)
        val events = TicketsSdkKoinContext.koin.get<EventsViewModel>()
        runUntil(20) { events.uiState.value.upcomingEvents.orEmpty().any { it.mEventId == eventId } }
        val event = events.uiState.value.upcomingEvents.orEmpty().firstOrNull { it.mEventId == eventId }
        assertTrue("no event $eventId", event != null)
        val controller = Robolectric.buildActivity(
            EventTicketsView::class.java, Intent(app, EventTicketsView::class.java).putExtra("selected_event", event)
        ).setup()
        try { block(controller.get()) } finally { controller.destroy() }
    }

    override fun after() {
        resetSdk()
        System.clearProperty("dranotix.auth.baseUrl")
        TmxGlobalConstants.TMX_BASE_URL = baseUrl
        TmxGlobalConstants.TMX_URL_CONFIG = urlConfig
        stub.close()
    }
}

/** Signs the Archtics member of the club [apiKey] in at the sign-in stand-in (its external login), as a returning member is. */
internal fun signInMember(app: Application, apiKey: String, clubName: String): TMAuthentication = runBlocking {
    TMAuthentication.Builder(apiKey, clubName).build(app).getOrThrow().also {
        it.login(app, listOf(BackendService(AuthSource.ARCHTICS)), "external-token", {}, { _, _ -> },
            object : ExternalTokenProvider {
                override suspend fun refresh(oldExternalToken: String?, success: (String?) -> Unit,
                                             failure: (Int, String?) -> Unit) = success(oldExternalToken)
            })
    }
}

/**
 * The SDK's client and its singletons outlive a test (one JVM): a signed-in member's client and club configuration would serve the next test,
 * and an invite accepted in one test would stay cached as gone, its accept replayed to the next test's invites list and its buses kept.
 */
internal fun resetSdk() {
    TicketsSDKSingleton::class.java.getDeclaredField("ticketsSDKClient").apply { isAccessible = true }.set(null, null)
    TicketsSdkKoinContext.koin.run { unloadModules(listOf(ticketsSdkModule)); loadModules(listOf(ticketsSdkModule)) }
    InvitesLocalStorage.invitesList = mutableListOf(); InvitesLocalStorage.lastCacheTime = 0L
    (AcceptTicketHelper::class.java.getDeclaredField("_inviteBeingAccepted").apply { isAccessible = true }.get(null) as MutableSharedFlow<*>).resetReplayCache()
    TicketsSDKSingleton.resetBusManagers()
}
