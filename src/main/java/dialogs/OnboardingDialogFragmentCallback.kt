package dialogs

import androidx.fragment.app.DialogFragment

/**
 * Builds the onboarding dialog for the onboarding context it was resolved with (first argument of
 * its bundle); the "LorroRen.Onboarding" feature resolves it.
 */
fun interface OnboardingDialogFragmentCallback {
    fun createDialog(): DialogFragment
}
