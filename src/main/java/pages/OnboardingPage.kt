package pages

import androidx.fragment.app.Fragment
import com.allevan.leapmobile.lorroren.onboarding.ui.OnboardingContainerLayout

/** A page of an onboarding: a fragment the onboarding container shows and that completes itself through it. */
interface OnboardingPage

/** The onboarding container showing this page, or null when the page is shown on its own. */
fun OnboardingPage.onboardingHost(): OnboardingContainerLayout? {
    var parent = (this as Fragment).parentFragment
    while (parent != null && parent !is OnboardingContainerLayout) parent = parent.parentFragment
    return parent as OnboardingContainerLayout?
}
