/*
 * Converts the button action into an onboarding page action and passes it, together with the
 * fragment, to the fragment's current action handler, then returns the handler's result.
 */
package ui.compose

import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardDataActionButton
import com.allevan.leapmobile.lorroren.onboarding.maincard.toOnboardingPageAction
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment

private suspend fun presentActionExecutionCoroutine (
	fragment: MainActionCardFragment,
	action:   MainActionCardDataActionButton.Action
) = fragment.actionHandler.value.handle(action.toOnboardingPageAction(), fragment)
