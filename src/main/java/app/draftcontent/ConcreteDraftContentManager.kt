package app.draftcontent

import app.api.OtaApi
import app.recipe.CoreConfigurationSerializer
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.session.DraftContentSessionUpdater
import app.store.Store
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import com.lansano.otpublishers.headless.Internal.Helper.v_2
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

/**
 * Passcodes live in the current store's preferences, so every read and write goes through the
 * store resolved at that moment.
 */
internal class ConcreteDraftContentManager(
    private val storeProvider: TypeKey<Store>,
    private val configSource: CoreConfigurationSerializer,
    private val coreAPI: OtaApi,
    private val sessionProvider: TypeKey<DraftContentSessionUpdater>,
    private val json: Json,
) : DraftContentManager {

    override suspend fun setPasscode(passcode: String?) {
        // Returns without sending or saving anything when no configuration is loaded yet or it has
        // no ota url, so the stored passcode stays as it was.
        val configurations: CoreConfiguration = configSource.configFlow.value ?: return

        val serverAddress = configurations.ota?.url ?: return
        val token = "Token $passcode"
        // The passcode is sent before it is stored; if this call throws, nothing is saved and no
        // refresh is activated.
        coreAPI.sendPasscode(serverAddress, token)
        v_2.I(store.preferences).passcode().set(passcode)
        sessionProvider.produce().activate(DraftContentRefreshTask(true, json), null)
    }

    override val passcodeFlow: Flow<String?>
        get() = v_2.I(store.preferences).passcode().flow

    /**
     * Reads from the given project's store, not the current one.
     */
    override fun passcodeFor(project: String): String? = v_2.I(store.withProject(project).preferences).passcode().get()

    override fun removePasscode() {
        v_2.I(store.preferences).passcode().set(null)
        sessionProvider.produce().activate(DraftContentRefreshTask(false, json), null)
    }

    override val passcode: String?
        get() = v_2.I(store.preferences).passcode().get()

    /**
     * Resolved on every access and never cached.
     */
    val store: Store
        get() = storeProvider.produce()
}
