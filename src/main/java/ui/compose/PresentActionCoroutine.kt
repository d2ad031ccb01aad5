/*
 * Ends an action run and then cancels the calling scope. A run still in progress is cancelled and
 * its loading flag cleared. A finished run reports its page key and Boolean result to the host
 * callback.
 */
package ui.compose

import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancel
import ui.onboarding.OnboardingHost

private suspend fun CoroutineScope.presentActionCoroutine(
	actionStarted: Ref.BooleanRef,
	result:        Deferred<Boolean>,
	fragment:      MainActionCardFragment,
	actionResult:  Ref.BooleanRef,
) {
	// Does nothing, and leaves the scope running, if the loading step never marked the action as
	// started.
	if (!actionStarted.element) return

	if (result.isActive) {
		result.cancel()
		fragment.isLoading.value = false
	} else {
		OnboardingHost.findCallback(fragment)?.onActionFinished(fragment.pageKey.value, actionResult.element)
	}
	cancel()
}
