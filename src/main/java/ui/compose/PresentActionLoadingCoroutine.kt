/*
 * Shows loading while waiting for the deferred action result, then saves that result for
 * presentActionCoroutine.
 */
package ui.compose

import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

private suspend fun presentActionLoadingCoroutine(
	fragment:      MainActionCardFragment,
	actionStarted: Ref.BooleanRef,
	actionResult:  Ref.BooleanRef,
	result:        Deferred<Boolean>,
) {
	fragment.isLoading.value = true
	// Set before awaiting, so presentActionCoroutine can cancel a run that is still in progress.
	actionStarted.element = true
	actionResult.element  = result.await()
	fragment.isLoading.value = false
}
