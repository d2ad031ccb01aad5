/*
 * Fragment navigation helpers: a recursive search for the onboarding fragment, plus two ways of
 * swapping a fragment into a container. One pushes a feature onto the back stack with bottom
 * slides, and the other replaces it in place with fades.
 */
package app.navigation2

import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import androidx.transition.Slide
import app.ui.fragment.describeFragment
import core.AppUtils
import logging.debug
import com.allevan.leapmobile.lorroren.navigation.NavigationFragment
import config.AppConfig

/**
 * Checks this manager by tag first, then each child manager in turn, returning the first match
 * found at any depth or null.
 */
fun FragmentManager.findOnboardingFragment(): Fragment? {
	val query = findFragmentByTag("appOnboardingFragment")
	if (query != null) {
		return query
	}

	// The lazy sequence stops recursing as soon as one child subtree yields a match.
	return fragments
		.asSequence()
		.mapNotNull { fragment ->
			fragment
				.childFragmentManager
				.findOnboardingFragment()
		}
		.firstOrNull()
}

/**
 * Display the **Fragment** singular present feature route.
 */
fun FragmentManager.showFeature(@IdRes containerId: Int, fragment: NavigationFragment, tag: String) {
	val transaction: FragmentTransaction = beginTransaction()
	// When back stack additions are disallowed, nothing is added and an empty transaction is
	// committed, though the presentation is still logged.
	if (transaction.isAddToBackStackAllowed) {
		val openTransition = Slide(Gravity.BOTTOM).apply {
			interpolator = DecelerateInterpolator()
		}
		val closeTransition = Slide(Gravity.BOTTOM).apply {
			interpolator = AccelerateInterpolator()
		}

		fragment.enterTransition = openTransition
		fragment.returnTransition = closeTransition
		fragment.exitTransition = Fade(Fade.OUT).apply {
			interpolator = DecelerateInterpolator()
		}

		transaction.replace(containerId, fragment, tag)
		transaction.addToBackStack(tag)
	}
	transaction.commitAllowingStateLoss()

	AppUtils.getApp().logger.debug("Feature present: $tag")
}


/**
 * No back stack entry is made, so Back cannot return to the replaced fragment.
 */
fun FragmentManager.replaceFeature(@IdRes containerLayoutId: Int, fragment: Fragment, tag: String?) {
	val transaction: FragmentTransaction = beginTransaction()
	val transition = Fade()
	fragment.enterTransition = transition
	fragment.returnTransition = transition
	fragment.exitTransition = transition

	transaction.replace(containerLayoutId, fragment, tag)
	transaction.commitAllowingStateLoss()

	AppUtils.getApp().logger.debug("Feature replace: ${fragment.describeFragment()}")
}
