package app.account.registration

import app.storage3.UrlPlaceholderResolver
import auth.AuthService
import accountstorage.badgesCacheStore
import com.allevan.leapmobile.pelvalia.account.registration.copyroutine.CopyRoutine
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationLayoutData
import config.AppConfig
import di.serviceLocator
import logging.logError
import net.rentarex.PrepareResult

class DefaultRegistrationPreparer(
    val authService: AuthService,
    val session: UrlPlaceholderResolver,
    val copyRoutine: CopyRoutine,
) : RegistrationPreparer {
    override suspend fun prepareForRegistration(data: RegistrationLayoutData): PrepareResult {
        // The attendee's token here, else one copied from their registration in another project
        val existingJwt = session.projectStore.badgesCacheStore().accessToken().get()
            ?: runCatching { copyRoutine.getNewJwt(data.apiUrl, data.clientId, data.eventId) }.getOrNull()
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
