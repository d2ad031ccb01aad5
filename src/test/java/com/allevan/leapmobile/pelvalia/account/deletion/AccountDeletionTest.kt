/*
 * Runs account deletion against the EventServicesStubs server, started on a free port, with a
 * signed-in session pointed at it. deleteWith registers a Secrets singleton built from the given
 * map and creates an AccountDeletionViewModel. It then opens the deletion screen by its feature
 * key, reads the API URL from it and runs requestDeletion to completion. Each test checks the view
 * model's state, the server's list of deleted accounts and the session's account id. The deleted
 * list is cleared when the server starts and again after each test.
 */
package com.allevan.leapmobile.pelvalia.account.deletion

import app.accountdeletion.AccountDeletionViewModel
import app.accountdeletion.AccountDeletionViewModel.DeletionState
import app.accountdeletion.requestDeletion
import app.accountdeletion2.AccountAlreadyLoggedOutException
import app.accountdeletion2.AccountDeletionFeature
import app.resolution.resolve
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.pelvalia.account.deletion.ui.AccountDeletionFragment
import com.allevan.leapmobile.pelvalia.logout.signedInSession
import container.registry.Lifetime
import core.AppUtils
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import eventservices.EventServicesStubs
import secrets.Secrets

/**
 * The account deletion screen the app's feature registration opens: its button asks the attendee
 * API to delete the account (authorized by the app's secret) and signs the attendee out, after
 * which the screen is refused; without the secret the request fails and the attendee stays.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    /**
     * Port 0 lets the system choose a free port. The deleted list is cleared here as well, because
     * it outlives each server.
     */
    private val server = EventServicesStubs.start(0).also { EventServicesStubs.deleted.clear() }
    private val apiUrl = "http://127.0.0.1:${server.address.port}/attendee"
    private val registry = AppUtils.getApp().serviceRegistry

    /** The stand-in's deleted accounts are static: a-1's token works again for later tests. */
    @After
    fun stop() = server.stop(0).also { EventServicesStubs.deleted.clear() }

    /**
     * The feature is resolved by its key and given the apiUrl and analytics as JSON. The cast
     * exposes data.apiUrl, which deleteWith reads back.
     */
    private fun openScreen() = registry.resolve<FeatureInitializer>(AccountDeletionFeature.FEATURE_KEY).createDialogFragment(
        Json.parseToJsonElement("""{"apiUrl":"$apiUrl/account/delete","analytics":{"screenName":"Delete account"}}""")
    ) as AccountDeletionFragment

    private fun deleteWith(secrets: Map<String, String>): AccountDeletionViewModel {
        // Registered before the view model is created, so the Secrets built from this map is the
        // one it is expected to resolve.
        registry.register(Secrets::class, Lifetime.SINGLETON, Unit) { _, _ -> Secrets(secrets) }
        val viewModel = ViewModelArgsFactory().create(AccountDeletionViewModel::class.java)
        // runBlocking waits for the request, so state holds its outcome when deleteWith returns.
        runBlocking { viewModel.requestDeletion(openScreen().data.apiUrl) }
        return viewModel
    }

    @Test
    fun deletingCallsTheApiAndSignsOut() {
        val session = signedInSession(apiUrl)
        // With the stub's deletion secret under accountDeletionApi, the request succeeds: a-1 is
        // recorded as deleted and the session's account id becomes null. After that, opening the
        // screen again fails with AccountAlreadyLoggedOutException.
        assertEquals(DeletionState.SUCCESS, deleteWith(mapOf("accountDeletionApi" to EventServicesStubs.DELETION_SECRET)).state.value)
        assertEquals(listOf("a-1"), EventServicesStubs.deleted)
        assertNull(session.credentials.accountIdentifier().get())
        assertTrue(runCatching { openScreen() }.exceptionOrNull() is AccountAlreadyLoggedOutException)
    }

    @Test
    fun withoutTheSecretTheDeletionFails() {
        val session = signedInSession(apiUrl)
        // An empty map gives no secret to send, so the state is FAIL, nothing is recorded as
        // deleted and a-1 stays signed in.
        assertEquals(DeletionState.FAIL, deleteWith(emptyMap()).state.value)
        assertEquals(emptyList<String>(), EventServicesStubs.deleted)
        assertEquals("a-1", session.credentials.accountIdentifier().get())
    }
}
