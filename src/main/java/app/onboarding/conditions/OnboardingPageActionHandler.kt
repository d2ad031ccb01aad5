package app.onboarding.conditions

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageAction

/**
 * Take an action.
 */
interface OnboardingPageActionHandler {
    /**
     * Take an action.
     * @param action The action to take.
     * @param dialog The dialog we're being shown in.
     * @return Whether the action succeeded.
     */
    suspend fun handle(
        action: OnboardingPageAction,
        dialog: DialogFragment,
    ): Boolean
}
