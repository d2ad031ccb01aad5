package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

import android.app.Activity

/** Holds the last navigation request until the tickets screen resets it (IDLE when none). */
class AssignSenderNavigationManagerImpl : AssignSenderNavigationManager {

    override var currentNavigationType: NavigationType = NavigationType.IDLE
        private set

    override fun navigateToAssign() {
        currentNavigationType = NavigationType.ASSIGN
    }

    override fun resetNavigation() {
        currentNavigationType = NavigationType.IDLE
    }

    override fun handleNavigation(activity: Activity, navigationType: NavigationType) {
        currentNavigationType = navigationType
        activity.finish()
    }
}
