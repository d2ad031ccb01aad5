/*
 * Shows the loading indicator as a check-in begins; success and error handling hide it later.
 */
package elvetix.checkin

import androidx.core.view.isVisible
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment

internal class CheckInStartCoroutine(
    private val fragment: ElvetixFragment,
) {

    suspend fun run() {
        fragment.binding().statusLayout.loading.isVisible = true
    }
}
