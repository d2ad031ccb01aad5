/*
 * Fragment navigator whose container id is fixed to the inherited navigation frame layout.
 */
package com.allevan.leapmobile.lorroren.navigation

import app.navigation.FragmentNavigator

open class NavigationFragment : ContainerFragment(), FragmentNavigator<NavigationFragment> {

    final override val containerId: Int
        get() = frameLayoutId
}
