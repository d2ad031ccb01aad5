package com.allevan.leapmobile.lorroren.navigation

/**
 * Adds no behaviour; it keeps NavigationFragment's layout and fixed container id.
 */
open class PresentedFragment : NavigationFragment()
