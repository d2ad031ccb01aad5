/*
 * Holds display state for the wayfinding overlay and rebuilds it from a Setup intent. Setup takes
 * the wayfinding item's background color, falling back to white, and derives the dark-mode flag,
 * the overlay alpha and the directional icon from that one color, so all four fields describe the
 * same background.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder

import androidx.compose.ui.graphics.Color
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.mappers.toDirectionalIcon
import com.dranotix.tickets.newarchitecture.util.toOverlayAlpha
import com.dranotix.tickets.newarchitecture.util.toShouldForceDarkMode

/**
 * The default State() is the state in use until the first Setup is reduced.
 */
class WayfinderOverlayViewModel: BaseViewModel<WayfinderOverlayViewModel.Intent, WayfinderOverlayViewModel.State>(
    State()
) {
    sealed class Intent: BaseIntent {
        data class Setup(val wayfinding: TicketUIItem.Wayfinding): Intent()
    }

    /**
     * Defaults are literal values, not outputs of the color helpers, and they only hold until a
     * Setup is reduced.
     */
    data class State(
        val backgroundColor: Color = androidx.compose.ui.graphics.Color.White,
        val isForceDarkMode: Boolean = false,
        val overlayAlpha: Float = 0f,
        val wayFindingOverlayIcon: Int = R.drawable.directional_dark_20
    ): BaseState

    override fun reduce(
        state: State,
        intent: Intent
    ): State {
        // Because this when is an expression over a sealed type, adding an Intent subclass will
        // not compile until it gets a branch here.
        return when (intent) {
            is Intent.Setup -> {
                // A null color falls back to White, so the derived fields below always have a
                // color to work from.
                val backgroundColor = intent.wayfinding.backgroundColor ?: androidx.compose.ui.graphics.Color.White
                // All four fields are replaced together, so nothing from the previous state
                // survives a Setup.
                state.copy(
                    backgroundColor = backgroundColor,
                    isForceDarkMode = backgroundColor.toShouldForceDarkMode(),
                    overlayAlpha = backgroundColor.toOverlayAlpha(),
                    wayFindingOverlayIcon = backgroundColor.toDirectionalIcon()
                )
            }
        }
    }
}
