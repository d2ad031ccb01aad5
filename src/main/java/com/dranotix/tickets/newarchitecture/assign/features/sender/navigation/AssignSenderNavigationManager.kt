package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

import android.app.Activity

/**
 * Carries a navigation request from the assign sender sheet to the tickets screen below it: the
 * sheet records where to go and closes; the tickets screen reads [currentNavigationType] when it
 * resumes, acts on it and calls [resetNavigation], so each request is acted on once.
 * Written from its callers.
 */
interface AssignSenderNavigationManager {
    val currentNavigationType: NavigationType

    /** Asks the tickets screen to open the assign flow. */
    fun navigateToAssign()

    fun resetNavigation()

    /** Records [navigationType] and closes the sheet's [activity]. */
    fun handleNavigation(activity: Activity, navigationType: NavigationType)
}
