package app.session

import app.content.manager.ContentManager
import app.draftcontent.DraftContentManager
import app.onboarding.RootLayoutController
import app.recipe.CoreConfigurationSerializer
import app.resolve.ValueResolver
import app.util.Logger2
import com.allevan.leapmobile.core.content.ota.ConcreteOTAManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The app's [SessionManager2] (written from the sequences beside it, which read these members):
 * a resume applies the content (the first one only resolves the values), a pause waits for a
 * resume still running, and a change of the draft-content passcode applies the content again and
 * rebuilds the root layout. Each content server the Core configuration names gets an OTA configure
 * session (a resume waits for one still running): the first at start, another after a project switch.
 */
internal class ConcreteSessionManager(
    val valueResolver: ValueResolver,
    val contentManager: ContentManager,
    draftContentManager: DraftContentManager,
    val rootLayoutController: RootLayoutController,
    val scope: CoroutineScope,
    val logger: Logger2,
    coreConfiguration: CoreConfigurationSerializer,
    /** The content update check for the Core configuration as it stands. */
    val otaManager: () -> ConcreteOTAManager,
) : SessionManager2 {

    /** A running sequence: [configure] marks the OTA configuration step, else a resume. */
    class Session(val configure: Boolean, val job: Job)

    /** True until the first resume has resolved the values. */
    @Volatile
    var initializing: Boolean = true

    private val sessions = mutableListOf<Session>()

    init {
        // After the session list is made: the collector may start at once on the scope's thread.
        scope.launch {
            coreConfiguration.configuration.map { it?.ota?.url }.filterNotNull().distinctUntilChanged()
                .collectIndexed { index, _ -> configure(rebuild = index > 0) }
        }
    }

    init {
        // The current passcode is skipped: only a toggle made while the app runs reapplies.
        scope.launch {
            draftContentManager.passcodeFlow.distinctUntilChanged().drop(1).collect { passcode ->
                ListenDraftToggle(this@ConcreteSessionManager)(passcode.orEmpty())
            }
        }
    }

    /** Runs an OTA configure session; [rebuild]: the content server changed (a project switch). */
    suspend fun configure(rebuild: Boolean) {
        // One configure session at a time: each waits for the one before it.
        val previous = findSession(true)
        val job = scope.launch {
            previous?.job?.join()
            configureSequence(rebuild)
        }
        synchronized(sessions) { sessions.add(Session(true, job)) }
        job.join()
    }

    /** The latest session of that kind still running, if any. */
    fun findSession(configure: Boolean): Session? = synchronized(sessions) {
        sessions.removeAll { !it.job.isActive }
        sessions.lastOrNull { it.configure == configure }
    }

    suspend fun applyContentIfNeeded(overwriteContent: Boolean) {
        // An overwrite applies the latest content even while the first resume has not run.
        if (overwriteContent) initializing = false
        ApplyContentIfNeeded(this)()
    }

    override suspend fun resume(skipOTA: Boolean) {
        val job = scope.launch { resumeSequence(skipOTA) }
        synchronized(sessions) { sessions.add(Session(false, job)) }
        job.join()
    }

    override suspend fun pause() = pauseSequence()
}
