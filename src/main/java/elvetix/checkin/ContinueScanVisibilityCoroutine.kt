/*
 * Sets the continue-scan button's visibility to the given Android View constant, such as VISIBLE
 * or GONE.
 */
package elvetix.checkin

import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment

internal class ContinueScanVisibilityCoroutine(
    private val fragment: ElvetixFragment,
    private val visibility: Int,
) {

    suspend fun run() {
        fragment.binding().continueScanButton.visibility = visibility
    }
}
