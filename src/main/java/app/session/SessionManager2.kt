package app.session

/**
 * App session management.
 *
 * @see ConcreteSessionManager
 */
interface SessionManager2 {

    /**
     * Runs the resume sequence.
     *
     * @param skipOTA skip the OTA config step of the sequence.
     */
    suspend fun resume(skipOTA: Boolean = false)

    /**
     * Runs the pause sequence.
     */
    suspend fun pause()
}
