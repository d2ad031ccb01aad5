/*
 * Turns a feature's JSON parameters into AccountDeletionData and builds the account deletion
 * dialog from it. parseParams decodes with a Json instance obtained from the dependency container.
 * buildDialog checks the session before it creates the fragment. createRedirectionHash produces
 * the same FEATURE_KEY and apiUrl pair that the fragment's layout data carries.
 */
package app.accountdeletion2

import androidx.fragment.app.DialogFragment
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.pelvalia.account.deletion.initializer.AccountDeletionData
import com.allevan.leapmobile.pelvalia.account.deletion.initializer.AccountDeletionLayoutData
import com.allevan.leapmobile.pelvalia.account.deletion.ui.AccountDeletionFragment
import config.AppConfig
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import injection.dependencyContainer as componentContext
import logging.logError
import navigation.initializer.AbstractFeatureInitializer
import container.api.ArgsBundle
import session.AccountSession

/**
 * Builds the deletion screen only for a signed-in attendee (an attendee id) whose registered e-mail
 * (the PELVALIA value) is stored.
 */
internal class AccountDeletionFeature(
    private val session: AccountSession,
) : AbstractFeatureInitializer<AccountDeletionData>() {
    override val key: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): AccountDeletionData {
        // The Json instance is resolved through the container on every parse rather than kept in a
        // field.
        val json = CoroutineBridge.unwrap(
            (componentContext() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>())),
        ) as Json
        return try {
            json.decodeFromJsonElement(AccountDeletionData.serializer(), params)
        } catch (e: SerializationException) {
            (componentContext() as AppConfig).logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            // A decoding failure is logged and then rethrown, so the caller still receives the
            // SerializationException.
            throw e
        }
    }

    @Throws(NoSuchMethodException::class, AccountAlreadyLoggedOutException::class)
    override fun buildDialog(data: AccountDeletionData): DialogFragment = data.let {
        val apiUrl = it.apiUrl
        val isRegistered = session.credentials.accountIdentifier().get() != null
        // A key stored with a null value counts as absent.
        val isPelvaliaSet = session.email != null

        // If either check fails, the exception is thrown before any fragment is created, so a
        // session that lacks the attendee id or the stored e-mail never reaches the deletion
        // screen.
        if (!isRegistered || !isPelvaliaSet) throw AccountAlreadyLoggedOutException()

        AccountDeletionFragment(
            AccountDeletionLayoutData(
                apiUrl,
                it.analytics,
                RedirectionHash(FEATURE_KEY, apiUrl),
            ),
        )
    }

    /**
     * Builds the hash from the same key and apiUrl as the hash in buildDialog, so for the same
     * data both hashes are built from equal inputs.
     */
    override fun createRedirectionHash(data: AccountDeletionData): RedirectionHash = data
        .let { RedirectionHash(FEATURE_KEY, it.apiUrl) }

    companion object {
        /**
         * This version 1 key is used both as key and in every redirection hash built here.
         */
        val FEATURE_KEY: FeatureKey = FeatureKey("Pelvalia.AccountDeletion", 1)
    }
}
