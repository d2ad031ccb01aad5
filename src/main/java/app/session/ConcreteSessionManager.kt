package app.session

import app.content.manager.ContentManager
import app.draftcontent.DraftContentManager
import app.onboarding.RootLayoutController
import app.resolve.ValueResolver
import app.util.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The app's [SessionManager2] (written from the sequences beside it, which read these members):
 * a resume applies the content (the first one only resolves the values), a pause waits for a
 * resume still running, and a change of the draft-content passcode applies the content again and
 * rebuilds the root layout.
 */
internal class ConcreteSessionManager(
    val valueResolver: ValueResolver,
    val contentManager: ContentManager,
    draftContentManager: DraftContentManager,
    val rootLayoutController: RootLayoutController,
    val scope: CoroutineScope,
    val logger: Logger2,
) : SessionManager2 {

    /** A running sequence: [configure] marks the OTA configuration step, else a resume. */
    class Session(val configure: Boolean, val job: Job)

    /** True until the first resume has resolved the values. */
    @Volatile
    var initializing: Boolean = true

    private val sessions = mutableListOf<Session>()

    init {
        // The current passcode is skipped: only a toggle made while the app runs reapplies.
        scope.launch {
            draftContentManager.passcodeFlow.distinctUntilChanged().drop(1).collect { passcode ->
                ListenDraftToggle(this@ConcreteSessionManager)(passcode.orEmpty())
            }
        }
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
