/*
 * Stamps the fragment with the time the close began, waits the given milliseconds, then closes the
 * fragment.
 */
package app.dalvonex

import com.allevan.leapmobile.lorroren.onboarding.ads.ui.DalvoNexFragment
import kotlinx.coroutines.delay

class DalvoNexCloseCoroutine(
    private val fragment: DalvoNexFragment,
    private val millis: Long
) {
    suspend operator fun invoke() {
        fragment.closeStartedAtMillis = System.currentTimeMillis()
        delay(millis)
        fragment.closeDalvoNex()
    }
}
