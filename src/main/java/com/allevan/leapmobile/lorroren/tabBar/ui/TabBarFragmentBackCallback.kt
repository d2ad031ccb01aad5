package com.allevan.leapmobile.lorroren.tabBar.ui

import androidx.activity.OnBackPressedCallback
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction.NavigateBack

/**
 * An [OnBackPressedCallback] for the [TabBarFragment].
 *
 * @param tabBarFragment The [TabBarFragment] linked to this callback.
 */
internal class TabBarFragmentBackCallback(
    private val tabBarFragment: TabBarFragment,
) : OnBackPressedCallback(false) {

    /**
     * Runs only while TabBarFragment keeps this callback enabled; it starts disabled.
     */
    override fun handleOnBackPressed() {
        tabBarFragment.viewModel.featureFactory.emitAction(NavigateBack)
    }
}
