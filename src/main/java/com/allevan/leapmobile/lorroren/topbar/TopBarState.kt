/*
 * Models a toolbar as a serializable list of buttons, each holding its label, icon, side and the
 * action value to dispatch when tapped.
 */
package com.allevan.leapmobile.lorroren.topbar

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar
import kotlinx.serialization.Serializable

/**
 * Action is generic so each screen can use its own click-action type.
 */
@Serializable
data class TopBarState<Action>(
    val buttons: List<TopBarButton<Action>>
) {

    /**
     * The secondary constructor's cast to Action is unchecked because of type erasure, so a wrong
     * Action type only fails where onClick is later used.
     */
    @Serializable
    data class TopBarButton<Action>(
        val title: String?,
        val icon: String?,
        val iconResource: Int?,
        val side: KibaToolbar.Side,
        val shouldColor: Boolean = true,
        val accessibilityLabel: String? = null,
        val id: Int? = null,
        val onClick: Action,
    ) {

        // Untitled button without id, always colored, triggering a schedule action.
        @Suppress("UNCHECKED_CAST")
        constructor(
            icon: String?,
            iconResource: Int?,
            side: KibaToolbar.Side,
            accessibilityLabel: String?,
            onClick: ScheduleAction,
        ) : this(null, icon, iconResource, side, true, accessibilityLabel, null, onClick as Action)
    }
}
