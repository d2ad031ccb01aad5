package app.session

import logging.debug

/**
 * Runs the pause sequence: waits for the job of the session found with `false`, if any.
 */
internal suspend fun ConcreteSessionManager.pauseSequence() {
    logger.debug("starting pause")
    // Returns without waiting when no session is found or it has no job.
    findSession(false)?.job?.join()
    logger.debug("pause done")
}
