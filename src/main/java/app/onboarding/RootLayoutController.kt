package app.onboarding

import androidx.fragment.app.FragmentManager
import event.schedule.flow.LayoutResult

/**
 * Splits suspending root layout setup from synchronous layout creation.
 */
internal interface RootLayoutController {
    suspend fun setupRootLayout()
    fun createLayout(
        fragmentManager: FragmentManager,
        shouldShowOnboarding: Boolean
    ): LayoutResult
}
