/*
 * Replaces the fragment in a container, setting transitions on both the outgoing and the incoming
 * fragment before committing, and optionally records a back stack entry.
 */
package app.navigation2

import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import androidx.transition.Slide
import app.ui.fragment.describeFragment
import fragmentlayout.isBottomAligned
import fragmentlayout.isEndAligned

private fun FragmentManager.backStackReplaceCoroutine(
	origin: Fragment,
	shouldAddToBackStack: Boolean,
	fragment: Fragment,
	containerLayoutId: Int
) {
	val transaction: FragmentTransaction = beginTransaction()
	val fadeTransition = Fade()

	origin.exitTransition = fadeTransition

	if (shouldAddToBackStack) { // Force the backstack stack to be updated
		executePendingTransactions()
	}

	fragment.enterTransition = fadeTransition
	// Return transition slides toward the edge the fragment is aligned to, with end taking
	// priority over bottom; any other fragment fades out.
	fragment.returnTransition = when {
		fragment.isEndAligned() -> {
			Slide(Gravity.END).apply {
				interpolator = AccelerateInterpolator()
			}
		}
		fragment.isBottomAligned() -> {
			Slide(Gravity.BOTTOM).apply {
				interpolator = AccelerateInterpolator()
			}
		}
		else -> fadeTransition
	}
	fragment.exitTransition = Fade(Fade.OUT).apply {
		interpolator = DecelerateInterpolator()
	}

	transaction.replace(containerLayoutId, fragment, null)
	if (shouldAddToBackStack) {
		// The back stack entry is named after the fragment's description, so it can later be
		// matched by that name.
		transaction.addToBackStack(fragment.describeFragment())
	}
	// Allowing state loss lets the replace go through after the host has saved its state, but then
	// the change is not kept on restore.
	transaction.commitAllowingStateLoss()
}
