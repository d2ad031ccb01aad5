package app.inbox

import app.inbox.api.NotificationsApi
import com.allevan.leapmobile.lorroren.inbox.Notifications
import kotlinx.coroutines.withContext
import secrets.Secrets
import secrets.SecretsException
import kotlin.coroutines.CoroutineContext

/**
 * Default implementation of [InboxNotificationsRepository] that fetches
 * inbox notifications from a remote endpoint.
 *
 * This repository:
 * - Retrieves the API authentication token from [secrets]
 * - Executes the request on [coroutineContext]
 * - Delegates the actual fetch to [remoteApi]
 *
 * @property remoteApi API responsible for fetching notifications from the remote endpoint.
 * @property secrets Provides access to app secrets (e.g. API keys).
 * @property cipher Used to decrypt the encrypted secret value.
 * @property coroutineContext Coroutine context used to execute the call.
 */
class ConcreteInboxNotificationsRepository(
    private val remoteApi: NotificationsApi,
    private val secrets: Secrets,
    private val cipher: Cipher,
    private val coroutineContext: CoroutineContext
) : InboxNotificationsRepository {

    /**
     * Everything runs inside coroutineContext, including the secret lookup and the decryption, not
     * on the caller's context.
     */
    override suspend fun fetchInboxNotifications(
        url: String
    ): Notifications = withContext(coroutineContext) {
        // A missing secret fails the fetch with SecretsException before any network call is made.
        val token = secrets.secrets["notificationInboxApi"]
            ?: throw SecretsException("notificationInboxApi secret missing")

        // The stored value is encrypted, and it is decrypted again on every fetch.
        val decryptToken = cipher.decrypt(null, token)

        remoteApi.fetchNotifications(
            notificationsUrl = url,
            authorizationHeader = decryptToken
        )
    }
}
