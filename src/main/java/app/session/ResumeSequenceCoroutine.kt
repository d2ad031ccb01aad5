package app.session

import kotlinx.coroutines.launch

/**
 * Runs the resume sequence.
 *
 * @param skipOTA when true, stops after the first content application and skips
 * waiting for the session found with `true`.
 */
internal suspend fun ConcreteSessionManager.resumeSequence(skipOTA: Boolean) {
    // Each content application is joined before the next step starts, so steps never overlap.
    val applyContentSession = scope.launch { ApplyContentIfNeeded(this@resumeSequence)() }
    applyContentSession.join()
    if (skipOTA) return
    val configureSession = findSession(true)
    configureSession?.job?.join()
    // Content is applied again after the configure session's job finishes.
    val applyContentSession2 = scope.launch { ApplyContentIfNeeded(this@resumeSequence)() }
    applyContentSession2.join()
}
