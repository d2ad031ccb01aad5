package com.dranotix.tickets.eventlist

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.core.P04StandIns
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.composables.account_manager.LinkedAccountsActions
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.ticketssdk.TicketsColor
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Account switch: choosing a linked account fetches that member from the member API (sign-in stand-in) and the account manager lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSwitchTest {
    @get:Rule
    val tickets = TicketsApiStubRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun signIn() {
        System.setProperty("dranotix.auth.baseUrl", P04StandIns.baseUrl + "auth/")
        val auth = runBlocking {
            TMAuthentication.Builder("test-api-key", "Stand-in Club").build(app).getOrThrow().also {
                it.login(app, listOf(BackendService(AuthSource.ARCHTICS)), "external-token", {}, { _, _ -> },
                    object : ExternalTokenProvider {
                        override suspend fun refresh(oldExternalToken: String?, success: (String?) -> Unit,
                                                     failure: (Int, String?) -> Unit) = success(oldExternalToken)
                    })
            }
        }
        val black = TicketsColor(0xFF000000L)
        TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient.Builder(TicketsColorScheme(black, black)).authenticationSDKClient(auth).build(app))
    }

    @After
    fun clearSetting() {
        System.clearProperty("dranotix.auth.baseUrl")
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    @Test
    fun switchingFetchesTheChosenMemberAndListsIt() {
        val accounts = TicketsSdkKoinContext.koin.get<AccountManagerViewModel>()
        accounts.invoke(AccountManagerViewModel.Intent.SwitchAccount("m-1"))
        waitFor { accounts.uiState.value.hostAccountData != null }
        val host = accounts.uiState.value.hostAccountData!!.account
        assertEquals("m-1" to "pat@example.invalid", host.id to host.email)
    }

    /** The events screen's linked-accounts action swaps in the chosen member's events container, which lists the member's events. */
    @Test
    fun switchingFromTheEventsScreenShowsTheMembersEvents() {
        // No browser here serves custom tabs.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // As the app's activity does: its content view gives the window's views their lifecycle owner
        activity.setContentView(android.widget.FrameLayout(activity))
        val first = TicketsSDKSingleton.getEventsFragment(app)!!
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, first).commitNow()
        fun eventsOf(container: androidx.fragment.app.Fragment?) = container?.childFragmentManager?.findFragmentByTag("EventsFragment") as? EventsFragment
        waitFor { eventsOf(first)?.view != null }

        EventsFragment::class.java.getDeclaredMethod("onLinkedAccountsActions", LinkedAccountsActions::class.java, TMAuthentication.LoginType::class.java)
            .apply { isAccessible = true }
            .invoke(eventsOf(first), LinkedAccountsActions.OnAccountSwitch("m-1"), TMAuthentication.LoginType.ARCHTICS)
        val shown = { activity.supportFragmentManager.findFragmentById(android.R.id.content) }
        val tab = { eventsOf(shown())?.view?.findViewById<TabLayout>(R.id.tickets_events_tab_layout)?.getTabAt(0)?.text?.toString() }
        waitFor { shown() !== first && tab()?.endsWith("(2)") == true }
        @Suppress("DEPRECATION")
        assertEquals("m-1", shown()!!.requireArguments().getParcelable<TMMemberInfo>("MEMBER_INFO")!!.hostMember!!.memberId)
        assertEquals(activity.getString(R.string.upcoming_event_title) + " (2)", tab())
    }
}
