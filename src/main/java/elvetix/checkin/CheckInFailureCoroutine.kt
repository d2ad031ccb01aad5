/*
 * Plays the check-in error sequence on the fragment's status layout. The error text and icon
 * appear at full opacity with loading hidden. After two seconds both fade out over one second,
 * then the camera preview restarts if it had stopped. It changes views, so it must be called on
 * the main thread.
 */
package elvetix.checkin

import android.view.accessibility.AccessibilityEvent
import android.view.animation.AccelerateInterpolator
import androidx.core.view.isVisible
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment
import kotlinx.coroutines.delay

/**
 * Shows the check-in error, fades it out and resumes scanning.
 */
internal class CheckInFailureCoroutine(private val fragment: ElvetixFragment) {

    suspend fun run() {
        // The last error faded both out: this one shows them fully again.
        fragment.binding().statusLayout.errorMessage.alpha = 1f
        fragment.binding().statusLayout.errorIcon.alpha = 1f
        fragment.binding().statusLayout.errorMessage.isVisible = true
        // The focus event lets accessibility services announce the message right away.
        fragment.binding().statusLayout.errorMessage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        fragment.binding().statusLayout.errorIcon.isVisible = true
        fragment.binding().statusLayout.loading.isVisible = false

        delay(2000)
        val errorMessage = fragment.binding().statusLayout.errorMessage
        errorMessage.animate()
            .alpha(0f)
            .setDuration(1000)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { errorMessage.isVisible = false }
        val errorIcon = fragment.binding().statusLayout.errorIcon
        errorIcon.animate()
            .alpha(0f)
            .setDuration(1000)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { errorIcon.isVisible = false }

        // animate() returns at once, so this waits out the one-second fade and scanning resumes
        // only after the error is gone.
        delay(1000)
        val codeScanner = fragment.codeScanner
        if (!codeScanner.isPreviewActive) {
            codeScanner.startPreview()
        }
    }
}
