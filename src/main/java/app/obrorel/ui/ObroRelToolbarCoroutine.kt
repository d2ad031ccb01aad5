/*
 * Shows the scan screen's toolbar with a logout action whose icon loads asynchronously. run starts
 * the image load and passes each ImageResult to ToolbarStateCollector. The collector makes the
 * toolbar visible and sets a right-aligned circular action with the localized logout text, which
 * calls onLogoutClicked.
 */
package app.obrorel.ui

import androidx.core.view.isVisible
import app.image.ImageResult
import app.image.loadImage
import app.localize.lookupOrDefault
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment
import com.allevan.nbaallstar.R
import kotlinx.coroutines.flow.FlowCollector

class ObroRelToolbarCoroutine(private val fragment: ObroRelFragment) {
    suspend fun run() {
        val logoutIcon = loadImage(
            fragment.scanViewModel.repository.imageSource,
            fragment.layoutData.images.logout,
        )

        logoutIcon.collect(ToolbarStateCollector(fragment))
    }

    class ToolbarStateCollector(
        val fragment: ObroRelFragment,
    ) : FlowCollector<ImageResult> {
        override suspend fun emit(value: ImageResult) {
            val binding = fragment.createBinding()
            binding.toolbar.run {
                isVisible = true
                val logoutText = fragment.getScanConfig().lookupOrDefault("common.logout")

                // When the loaded result has no drawable, the bundled ic_logout drawable is used
                // instead, so a failed or empty load still shows the app's own logout icon.
                setAction(
                    text = logoutText,
                    icon = value.drawable ?: fragment.requireContext().getDrawable(R.drawable.ic_logout),
                    iconTint = 0,
                    alignment = KibaToolbar.ComponentAlignment.RIGHT,
                    isCircle = true,
                    onClickListener = { fragment.onLogoutClicked() },
                )
            }
        }
    }
}
