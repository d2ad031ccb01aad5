/*
 * Stores a draft-content passcode for each project. setPasscode checks the passcode against the
 * OTA server named in the current core configuration before it writes it to the project's user
 * settings. Both setting and removing the passcode then hand a DraftContentRefreshTask to the
 * remote-state sink, and every read goes to that same settings entry.
 */
package app.draftcontent

import app.recipe.CoreConfigurationSerializer
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.storage3.UrlPlaceholderResolver
import app.storage3.UserSettings
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import ota.api.OtaApi
import remotestate.RemoteStateSink
import retrofit2.HttpException

internal class ConcreteDraftContentManager(
    private val storeProvider: TypeKey<UrlPlaceholderResolver>,
    private val configSource: CoreConfigurationSerializer,
    private val coreAPI: OtaApi,
    private val sessionProvider: TypeKey<RemoteStateSink>,
    private val json: Json,
) : DraftContentManager {

    override suspend fun setPasscode(passcode: String?) {
        // With no loaded configuration or no OTA URL, the call returns without an error and the
        // stored passcode stays as it was.
        val configurations: CoreConfiguration = configSource.configFlow.value ?: return

        val serverAddress = configurations.ota?.url ?: return
        val token = "Token $passcode"
        val response = coreAPI.sendPasscode(serverAddress, token)
        // A refused passcode (401) throws here, so it is not saved either.
        if (!response.isSuccessful) throw HttpException(response)
        UserSettings(store.projectStore).passcode().set(passcode)
        // The refresh task is stored only after the passcode has been saved. Here true marks
        // activation, and removePasscode sends false.
        sessionProvider.produce().store(DraftContentRefreshTask(true, json), null)
    }

    override val passcodeFlow: Flow<String?>
        get() = UserSettings(store.projectStore).passcode().flow

    /**
     * This reads another project's settings by switching the resolver with withProject, not the
     * current project's store.
     */
    override fun passcodeFor(project: String): String? = UserSettings(store.withProject(project).projectStore).passcode().get()

    override fun removePasscode() {
        // This clears the passcode locally with no server call, unlike setPasscode.
        UserSettings(store.projectStore).passcode().set(null)
        sessionProvider.produce().store(DraftContentRefreshTask(false, json), null)
    }

    override val passcode: String?
        get() = UserSettings(store.projectStore).passcode().get()

    /**
     * produce() is called on every read and never cached.
     */
    val store: UrlPlaceholderResolver
        get() = storeProvider.produce()
}
