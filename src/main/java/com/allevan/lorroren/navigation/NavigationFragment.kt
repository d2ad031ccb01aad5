package com.allevan.lorroren.navigation

import containerkit.NavigationContainer

/**
 * A container [Fragment] that provides a container layout for navigation.
 */
open class NavigationFragment : ContainerFragment(), NavigationContainer<NavigationFragment> {

    /**
     * Final so every subclass hosts its children in the same frame.
     */
    final override fun containerViewId(): Int = frameLayoutId
}
