/*
 * Runs one check-in for a module: it shows loading on the main thread, calls the interactor with
 * the layout's check-in URL, then shows success on the main thread; any exception goes to the
 * fragment's onCheckInFailure.
 */
package elvetix.checkin

import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment
import injection.dependencyContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.debug

/**
 * Checks in the given module and reports success or failure on the fragment.
 */
internal class CheckInModuleIdCoroutine(
    private val fragment: ElvetixFragment,
    private val moduleId: String,
) {

    suspend fun run() {
        withContext(Dispatchers.Main) { CheckInStartCoroutine(fragment).run() }
        try {
            fragment.checkInInteractor().checkIn(moduleId, fragment.layoutData().checkinUrl)
        } catch (ex: Exception) {
            fragment.onCheckInFailure(ex)
            // Returning here keeps a failed check-in from also running the success path.
            return
        }
        try {
            dependencyContainer().logger.debug("Successfully updated performed checkIn")
            withContext(Dispatchers.Main) { CheckInSuccessCoroutine(fragment).run() }
        } catch (ex: Exception) {
            fragment.onCheckInFailure(ex)
        }
    }
}
