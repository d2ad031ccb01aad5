package com.dranotix.tickets.eventlist

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.core.P04StandIns
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.ticketssdk.TicketsColor
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Account switch: choosing a linked account fetches that member from the member API (sign-in stand-in) and the account manager lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSwitchTest {
    @Test
    fun switchingFetchesTheChosenMemberAndListsIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        System.setProperty("dranotix.auth.baseUrl", P04StandIns.baseUrl + "auth/")
        try {
            TicketsSDKSingleton.init(app)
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
            val accounts = TicketsSdkKoinContext.koin.get<AccountManagerViewModel>()
            accounts.invoke(AccountManagerViewModel.Intent.SwitchAccount("m-1"))
            val end = System.currentTimeMillis() + 20_000
            while (accounts.uiState.value.hostAccountData == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            }
            val host = accounts.uiState.value.hostAccountData!!.account
            assertEquals("m-1" to "pat@example.invalid", host.id to host.email)
        } finally {
            System.clearProperty("dranotix.auth.baseUrl")
        }
    }
}
