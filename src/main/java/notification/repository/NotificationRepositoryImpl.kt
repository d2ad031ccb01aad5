package notification.repository

import app.content.manager.ProjectInfo
import app.recipe.CoreConfigurationSerializer
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.storage3.InstallationStore
import app.storage3.UrlPlaceholderResolver
import app.util.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import notification.NotificationGateway
import ota.api.OtaApi

/**
 * The device's push registration (RegistrationFlow names it ConcreteNotificationRepository): keeps
 * the push token in the installation's "notificationRepository" storage node and registers it at
 * the core recipe's notifications server, again whenever the core configuration changes. One
 * registration runs at a time: [fetchToken] takes the lock, the flow releases it.
 */
class NotificationRepositoryImpl(
    private val notificationGateway: NotificationGateway,
    private val configurationHolder: CoreConfigurationSerializer,
    internal val api: OtaApi,
    private val projectInfo: ProjectInfo,
    internal val localStorageProvider: TypeKey<UrlPlaceholderResolver>,
    private val scope: CoroutineScope,
    private val ioScope: CoroutineScope,
    internal val logger: Logger2,
) : RegistrationClient {

    private val lock = Mutex()

    init {
        // Each core configuration (the first one included) registers the stored token again.
        scope.launch {
            configurationHolder.state.filterNotNull().collect {
                if (hasToken) fetchToken(storage().currentPushToken.get())
            }
        }
    }

    private fun storage() = NotificationRepository(localStorageProvider.produce().installationStore)

    override suspend fun fetchToken(token: String) {
        lock.lock()
        RegistrationFlow(
            configurationHolder.state.filterNotNull().take(1),
            this,
            token,
            localStorageProvider.produce().localStorage,
            notificationGateway.areNotificationsEnabled(),
        ).first()
    }

    override fun storeToken(token: String) {
        storage().currentPushToken.set(token)
    }

    override val hasToken: Boolean
        get() = storage().currentPushToken.get().isNotEmpty()

    /** The project the content manager tracks. */
    fun currentProject(): String? = projectInfo.projectTag

    fun releaseLock() = lock.unlock()

    /** Runs [block] (the server call) on the IO scope. */
    suspend fun <T> runExclusive(block: suspend () -> T): T = withContext(ioScope.coroutineContext) { block() }

    /** The recipe's address with its local-storage placeholders filled in. */
    fun resolveApiUrl(url: String): String = localStorageProvider.produce().resolveUrl(url)

    fun resolveProject(project: String): String = localStorageProvider.produce().resolveUrl(project)
}
