package app.accountdeletion2

import androidx.fragment.app.DialogFragment
import app.storage3.SettingsReader
import app.storage3.ValuePair
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.pelvalia.account.deletion.initializer.AccountDeletionData
import com.allevan.leapmobile.pelvalia.account.deletion.initializer.AccountDeletionLayoutData
import com.allevan.leapmobile.pelvalia.account.deletion.ui.AccountDeletionFragment
import com.allevan.leapmobile.pelvalia.account.registration.PelvaliaRegisteredCondition
import config.AppConfig
import flows.stateOf
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import locator.componentContext
import logging.logError
import navigation.initializer.AbstractFeatureInitializer
import container.api.ArgsBundle

/**
 * Builds the deletion screen only for a registered account that also has a stored PELVALIA setting.
 */
internal class AccountDeletionFeature(
    private val registeredCondition: PelvaliaRegisteredCondition,
    private val settings: SettingsReader,
) : AbstractFeatureInitializer() {
    override val key: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): Any {
        val json = CoroutineBridge.unwrap(
            (componentContext() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>())),
        ) as Json
        // A decode failure is logged and then rethrown, so the caller still sees the
        // SerializationException.
        return try {
            json.decodeFromJsonElement(AccountDeletionData.serializer(), params)
        } catch (e: SerializationException) {
            (componentContext() as AppConfig).logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    /**
     * Throws AccountAlreadyLoggedOutException when either check fails. It never returns a fragment
     * for a logged-out account.
     */
    @Throws(NoSuchMethodException::class, AccountAlreadyLoggedOutException::class)
    override fun createFragment(data: Any): DialogFragment = (data as AccountDeletionData).let {
        val apiUrl = it.apiUrl
        val isRegistered = registeredCondition.matchesRegistrationState(
            PelvaliaRegisteredCondition.PelvaliaRegisteredConditionData(),
        )
        // Only the key's presence matters here. A key stored with a null value counts as absent.
        val isPelvaliaSet =
            (stateOf(settings.source).snapshot().values() as Map<*, *>)[ValuePair.PELVALIA.key] != null

        if (!isRegistered || !isPelvaliaSet) throw AccountAlreadyLoggedOutException()

        AccountDeletionFragment(
            AccountDeletionLayoutData(
                it.analytics,
                RedirectionHash(FEATURE_KEY, apiUrl),
                apiUrl,
            ),
        )
    }

    /**
     * No registration check happens here, so a hash is produced even for a logged-out account.
     */
    override fun redirectionHashFor(data: Any): RedirectionHash = (data as AccountDeletionData)
        .let { RedirectionHash(FEATURE_KEY, it.apiUrl) }

    companion object {
        val FEATURE_KEY: FeatureKey = FeatureKey("Pelvalia.AccountDeletion", 1)
    }
}
