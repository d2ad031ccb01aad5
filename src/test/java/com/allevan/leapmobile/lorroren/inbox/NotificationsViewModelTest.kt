/*
 * Tests NotificationsViewModel against a MockWebServer. The first test builds the repository by
 * hand from NotificationsApi, a Secrets map, PlainCipher and the IO dispatcher, and the second
 * resolves the view model from the app container. In both, fetch starts a load, loaded() blocks
 * until loadState leaves Loading, and the request the server recorded is checked for the
 * Authorization header taken from the secrets. Grouping is checked by calling groupByDay with an
 * explicit zone, so the result does not depend on the machine's zone.
 */
package com.allevan.leapmobile.lorroren.inbox

import androidx.lifecycle.ViewModel
import app.inbox.ConcreteInboxNotificationsRepository
import app.inbox.PlainCipher
import app.inbox.api.NotificationsApi
import app.resolution.resolve
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import secrets.Secrets
import java.time.ZoneId

/** The inbox as its view model loads it: fetched with the secret token, kept, listed by day. */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {

    /**
     * The other four constructor dependencies come from the running app's container; the scope
     * runs on Dispatchers.IO, so loading happens off the test thread and has to be awaited.
     */
    private fun viewModel(repository: app.inbox.InboxNotificationsRepository): NotificationsViewModel {
        val app = AppUtils.getApp()
        return NotificationsViewModel(repository, app.resolve(), app.resolve(), app.resolve(), app.resolve(), kotlinx.coroutines.CoroutineScope(Dispatchers.IO))
    }

    private fun NotificationsViewModel.loaded() = runBlocking {
        // Waits at most 10 seconds for the first state that is not Loading; withTimeout throws if
        // none comes, which fails the test instead of hanging it.
        withTimeout(10_000) { loadState.first { it !is NotificationsViewModel.LoadState.Loading } }
    }

    @Test
    fun fetchedNotificationsAreListedByDayNewestFirst() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"items": [
                {"id": "a", "title": "Doors open", "date": "2026-02-14T18:00:00+00:00"},
                {"id": "b", "title": "Late show", "date": "2026-02-14T23:30:00+00:00", "message": "Stage 2"},
                {"id": "c", "title": "Welcome", "date": "2026-02-13T09:00:00+00:00",
                 "onTap": {"routeLink": "app://schedule", "analytics": {"itemId": "c"}}}
            ]}"""))
            // The Secrets map holds the header value under "notificationInboxApi", and the
            // assertion below expects exactly that value in the Authorization header.
            val repository = ConcreteInboxNotificationsRepository(
                NotificationsApi(), Secrets(mapOf("notificationInboxApi" to "Bearer token")), PlainCipher, Dispatchers.IO,
            )
            val viewModel = viewModel(repository)
            viewModel.fetch(server.url("/inbox").toString())

            assertEquals(NotificationsViewModel.LoadState.Success, viewModel.loaded())
            // takeRequest returns the first request the server received, the one fetch made.
            assertEquals("Bearer token", server.takeRequest().getHeader("Authorization"))
            // In +02:00 the 23:30 notification falls on the next day.
            val days = viewModel.groupByDay(ZoneId.of("+02:00"))
            // Shifted to +02:00, a at 18:00 stays on its day as 20:00, b at 23:30 moves to 01:30
            // of the next day, and c is a day earlier; so there are three one-item days, newest
            // first: b, a, c.
            assertEquals(listOf(listOf("b"), listOf("a"), listOf("c")), days.values.map { day -> day.map { it.id } })
            assertEquals(listOf(15, 14, 13), days.keys.map { it.dayOfMonth })
        }
    }

    @Test
    fun theRegisteredViewModelFetchesWithTheShippedInboxToken() {
        // The app's secrets (assets/secrets.json) hold the inbox token the request is authorized with.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"items": [{"id": "a", "title": "Doors open", "date": "2027-02-13T18:00:00+00:00"}]}"""))
            // The view model is resolved under the ViewModel type, keyed by its class, so it is
            // built with the app's own dependencies and secrets.
            val viewModel = AppUtils.getApp().resolveInstance(ViewModel::class, NotificationsViewModel::class.java, ArgsBundle()).second as NotificationsViewModel
            viewModel.fetch(server.url("/inbox/allstar").toString())
            assertEquals(NotificationsViewModel.LoadState.Success, viewModel.loaded())
            assertEquals("Bearer allstar-inbox", server.takeRequest().getHeader("Authorization"))
        }
    }
}
