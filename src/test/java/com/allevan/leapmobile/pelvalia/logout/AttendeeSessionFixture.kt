package com.allevan.leapmobile.pelvalia.logout

import app.resolution.resolve
import app.storage3.StorageKey
import app.storage3.UrlPlaceholderResolver
import app.storage3.ValueSetter
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationConfiguration
import container.registry.Lifetime
import core.AppUtils
import pelvalia.api.PelvaliaApi
import registration2.RegistrationState
import session.AccountSession

/**
 * The registration config (its apiUrl on the stand-in) and the attendee API as PelvaliaAssembly and
 * RegistrationAssembly register them, and an attendee signed in with [token].
 */
internal fun signedInSession(apiUrl: String, token: String = "attendee-token-1"): AccountSession {
    val registry = AppUtils.getApp().serviceRegistry
    val project = registry.resolve<UrlPlaceholderResolver>().projectStore.scope.value
    val config = RegistrationConfiguration(apiUrl, "", null, "", "brand", "event", project, ScreenNameAnalytics("Registration"), "")
    registry.register(RegistrationState::class, Lifetime.SINGLETON, Unit) { _, _ -> RegistrationState().apply { configFlow.value = config } }
    registry.register(PelvaliaApi::class, Lifetime.SINGLETON, Unit) { _, _ -> PelvaliaApi() }
    val session = registry.resolve<AccountSession>()
    session.credentials.accountIdentifier().set("a-1")
    session.credentials.accessToken().set(token)
    val storage = registry.resolve<UrlPlaceholderResolver>().localStorage
    ValueSetter(storage, StorageKey.PELVALIA.scopedTo(project))("fan@example.org")
    return session
}
