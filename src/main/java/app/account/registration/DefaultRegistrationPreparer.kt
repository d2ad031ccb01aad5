package app.account.registration

import app.storage3.UrlPlaceholderResolver
import auth.AuthService
import accountstorage.badgesCacheStore
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationLayoutData
import config.AppConfig
import di.serviceLocator
import logging.logError
import net.rentarex.PrepareResult

class DefaultRegistrationPreparer(
    val authService: AuthService,
    val session: UrlPlaceholderResolver,
) : RegistrationPreparer {
    override suspend fun prepareForRegistration(data: RegistrationLayoutData): PrepareResult {
        val existingJwt = session.projectStore.badgesCacheStore().accessToken().get()
        return if (existingJwt != null) {
            PrepareResult(data.url, "mobile=$existingJwt; path=/; Secure;")
        } else {
            val newJwt = try {
                authService.fetchJwt(data.tokenUrl, data.clientId, data.deviceId)?.let {
                    "mobile=$it; path=/; Secure;"
                }
            } catch (t: Throwable) {
                (serviceLocator() as AppConfig).logger.logError("Error while fetching new JWT", throwable = t)
                null
            }
            newJwt?.let {
                PrepareResult(data.signupUrl, it)
            } ?: PrepareResult(data.url)
        }
    }
}
