package onboardingflow

import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.coroutines.flow.Flow

/**
 * The app's onboarding pages still pending: the pages of the onboarding recipe whose conditions
 * pass, in the recipe's order.
 */
interface OnboardingPendingFlow {
    /** The pending pages now. */
    fun pendingPages(): List<OnboardingPageInfo>

    /** The pending pages, again each time the recipe or one of the pages' conditions changes. */
    val pendingPagesFlow: Flow<List<OnboardingPageInfo>>
}
