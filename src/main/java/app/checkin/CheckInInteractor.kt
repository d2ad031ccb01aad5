package app.checkin

import app.util.Logger2
import logging.logError
import bridge.CoroutineBridge.requireInstance
import accountstorage.badgesCacheStore as credentials
import app.content.manager.ProjectInfo
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandKey
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandState
import com.allevan.leapmobile.pelvalia.elvetix.ElvetixCheckIn
import app.metrics.MetricsTracker as Analytics
import deeplink.DeepLinkResolver
import permissionapi.PermissionChecker
import actionmode.ActionModeOwner
import kotlinx.serialization.json.Json
import retrofit2.HttpException as ElvetixException
import localization.Localizer
import injection.dependencyContainer as appContainer
import app.storage3.UrlPlaceholderResolver
import androidx.lifecycle.ViewModel as ItemHolder
import container.api.ArgsBundle
import pelvalia.api.PelvaliaApi
import app.account3.DeviceSessionManager
import app.navigation3.RouteController

internal class CheckInInteractor(
    private val identity: PelvaliaApi,
    private val settingsStore: PermissionChecker,
    private val preferences: Localizer,
    private val analytics: Analytics,
    private val projectSource: ProjectInfo,
    private val projectLookup: DeviceSessionManager,
    private val appState: UrlPlaceholderResolver,
    internal val tracker: DeepLinkResolver,
    internal val featureFlags: RouteController,
    private val checkInGateway: ActionModeOwner,
    internal val logger: Logger2,
) : ItemHolder() {

    /**
     * Tries the check-in right away and queues it for a later retry only when the call fails with
     * something other than a ElvetixException.
     */
    suspend fun checkIn(elvetixId: String, appSettings: String) {
        val project = projectSource.projectTag
        // Without a project tag nothing is sent or queued.
        if (project == null) {
            logger.logError("Trying to check in with no project")
            return
        }
        val jwt = appState.withProject(project).projectStore.credentials().accessToken().value ?: ""
        val session = projectLookup.getSession(project).jwt
        val caller = ElvetixApiCaller(jwt, identity)
        try {
            caller.checkIn(appSettings, elvetixId, session)
        } catch (e: ElvetixException) {
            // A ElvetixException is passed to the caller and never queued for retry.
            throw e
        } catch (e: Exception) {
            // Store the check-in as a deferred command to run later
            val command = ElvetixCheckIn(appSettings, elvetixId, project)
            val key = DeferredCommandKey.elvetix
            val json = requireInstance(
                appContainer().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
            ) as Json
            // Stored as UTF-8 JSON bytes from ElvetixCheckIn.serializer(), so reading it back must
            // use the same serializer.
            val serialized = json.encodeToString(ElvetixCheckIn.serializer(), command).toByteArray()
            checkInGateway.defer(DeferredCommandState(key, serialized))
        }
    }
}
