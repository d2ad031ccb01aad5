/*
 * Turns each CoreConfiguration from the source flow into one push registration attempt and emits a
 * RegistrationResult for it. For each configuration it first unregisters the stored registration
 * if the token, API URL, project or locale has changed. If the URL or token is missing, it then
 * clears the stored registration. It skips the network call when the new registration equals the
 * stored one, and otherwise registers and saves the new record. Each branch calls releaseLock on
 * the repository before emitting or throwing.
 */
package notification.repository

import injection.dependencyContainer
import app.resolution.TypeKey.Companion.produce
import logging.debug
import logging.logError
import app.storage3.InstallationStore
import app.storage3.LocalStorage
import com.allevan.leapmobile.core.networking.CoreRequest
import com.allevan.leapmobile.core.notification.repository.Registration
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegistrationFlow(
    private val source: Flow<CoreConfiguration>,
    private val repository: NotificationRepositoryImpl,
    private val token: String?,
    private val localStorage: LocalStorage,
    private val isOptIn: Boolean
) : Flow<RegistrationResult> {
    override suspend fun collect(collector: FlowCollector<RegistrationResult>) {
        repository.let { repository ->
            val logger = repository.logger
            source.collect { configuration ->
                val apiUrl = configuration.notifications?.apiUrl
                // Without a current project, the lock is released before the exception ends
                // collection.
                val project = repository.currentProject()
                    ?: run {
                        repository.releaseLock()
                        throw IllegalStateException("Project should be set at this point.")
                    }
                val locale = dependencyContainer().locale.toLanguageTag()

                // The previous registration is read through the installation store from
                // localStorageProvider, while later reads and writes use the localStorage passed
                // in.
                val lastRegistration = NotificationRepository(repository.localStorageProvider.produce().installationStore).lastRegistration.get()
                // Example: a stored locale of en-US against a current locale of fr-FR triggers
                // unregistration. A change in isOptIn alone does not.
                if (lastRegistration != null && ((lastRegistration.token != token) || (lastRegistration.apiUrl != apiUrl) || (lastRegistration.project != project) || (lastRegistration.locale != locale))) {
                    // Unregistration needed.
                    val localLastRegistration = NotificationRepository(InstallationStore(localStorage)).lastRegistration.get()
                    if (localLastRegistration != null) {
                        // Unregister errors are only logged, so registration still goes ahead.
                        runCatching {
                            repository.api.unregister(
                                repository.resolveApiUrl(localLastRegistration.apiUrl),
                                repository.resolveProject(localLastRegistration.project)
                            )
                        }.onFailure {
                            logError(logger, "Failure to unregister notifications for ${localLastRegistration.project}", throwable = it)
                        }
                    }
                }

                // A missing or empty API URL or token clears the stored registration and reports
                // success without calling register.
                if (apiUrl.isNullOrEmpty() || token.isNullOrEmpty()) {
                    // Will delete the last registration;
                    NotificationRepository(InstallationStore(localStorage)).lastRegistration.set(null)
                    repository.releaseLock()
                    collector.emit(RegistrationResult.Success)
                    return@collect
                }

                val registration = Registration(
                    apiUrl = apiUrl,
                    project = project,
                    token = token,
                    isOptIn = isOptIn,
                    locale = locale
                )

                // If the new registration equals the stored one, the network call is skipped and
                // success is reported.
                if (registration == NotificationRepository(InstallationStore(localStorage)).lastRegistration.get()) {
                    repository.releaseLock()
                    collector.emit(RegistrationResult.Success)
                    return@collect
                }

                val result = runCatching {
                    // The stored record is written only after register returns, so a failed call
                    // leaves the previous record in place.
                    repository.runExclusive {
                        repository.api.register(
                            repository.resolveApiUrl(apiUrl),
                            repository.resolveProject(project),
                            CoreRequest.Registration(token, locale, isOptIn)
                        )
                        NotificationRepository(InstallationStore(localStorage)).lastRegistration.set(registration)
                        logger.debug("Successfully registered to notifications for $project")
                        // On success the lock is released here. Any error thrown inside, including
                        // from the store write, is caught by getOrElse, which releases it instead.
                        repository.releaseLock()
                        RegistrationResult.Success
                    }
                }.getOrElse {
                    logError(logger, "Failure to register notifications on $project", throwable = it)
                    repository.releaseLock()
                    RegistrationResult.Failure(it)
                }

                // Exactly one result is emitted for each configuration that reaches this point.
                collector.emit(result)
            }
        }
    }
}
