package app.accountdeletion

import app.storage3.UrlPlaceholderResolver
import app.util.Logger2
import logging.logError
import com.allevan.leapmobile.pelvalia.PelvaliaRequest
import pelvalia.api.PelvaliaApi
import secrets.Secrets
import session.AccountSession
import stores.internal
import java.util.Locale

/**
 * Deletes the signed-in attendee's account through the attendee API: the request names the
 * attendee (id and e-mail of the [session]), this installation and the locale, and is authorized
 * with the app's "accountDeletionApi" secret. A deleted account is signed out on this device.
 * A missing secret, id or e-mail, or a failed call, is logged and reads as [DeletionResult.FAIL].
 */
internal class PelvaliaAccountDeletionApi(
    private val api: PelvaliaApi,
    private val session: AccountSession,
    private val secrets: Secrets,
    private val storage: UrlPlaceholderResolver,
    private val locale: Locale,
    private val logger: Logger2,
) : AccountDeletionApi {

    override suspend fun requestAccountDeletion(apiUrl: String): DeletionResult = try {
        val secret = secrets.secrets["accountDeletionApi"] ?: throw AccountDeletionSecretNotFoundException()
        val attendeeId = session.credentials.accountIdentifier().get() ?: throw PelvaliaAttendeeIdNotFoundException()
        val email = session.email ?: throw PelvaliaEmailNotFoundException()
        val installationId = storage.installationStore.internal.installationId.get()
        api.deleteAccount(
            apiUrl,
            "Bearer $secret",
            PelvaliaRequest.AccountDeletion(locale.toLanguageTag(), installationId, email, attendeeId),
        )
        session.reset()
        DeletionResult.SUCCESS
    } catch (e: Exception) {
        logger.logError("Account deletion failed", e)
        DeletionResult.FAIL
    }
}
