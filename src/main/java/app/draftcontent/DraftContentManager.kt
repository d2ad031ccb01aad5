package app.draftcontent

import kotlinx.coroutines.flow.Flow

/**
 * Manages the draft-content passcode kept in store preferences.
 */
interface DraftContentManager {
    val passcodeFlow: Flow<String?>

    /**
     * Set passcode and activate if success else don't change
     */
    suspend fun setPasscode(passcode: String?)

    fun removePasscode()

    val passcode: String?

    fun passcodeFor(project: String): String?
}
