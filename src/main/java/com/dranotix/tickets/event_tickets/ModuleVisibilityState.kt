/*
 * States the visibility handler emits to drive scroll-bound setup, registering viewed modules and
 * reporting views.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View

sealed interface ModuleVisibilityState {
    data class InitScrollBounds(val rect: Rect) : ModuleVisibilityState

    data object Idle : ModuleVisibilityState

    data class RegisterViewAsAlreadyViewed(val view: View) : ModuleVisibilityState

    data object ReportModulesShown : ModuleVisibilityState

    /**
     * One-based position: the handler sends the registered count plus one.
     */
    data class ReportSpecificModuleViewed(val index: Int) : ModuleVisibilityState
}
