/*
 * Contract for setting up the root layout and producing a flow of dialog fragments for a given
 * fragment manager.
 */
package app.onboarding

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.flow.Flow

internal interface RootLayoutController {
    suspend fun setupRootLayout()
    fun createLayout(
        fragmentManager: FragmentManager,
        shouldShowOnboarding: Boolean
    ): Flow<DialogFragment>
}
