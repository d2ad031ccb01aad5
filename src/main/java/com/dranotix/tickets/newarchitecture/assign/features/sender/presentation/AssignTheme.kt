package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Holds no state; the client's primary color is read from the SDK singleton on every call, so a
 * changed client color appears at the next composition.
 */
internal object AssignTheme : TicketsSdkKoinComponent {
    // The accent roles all take the client's primary color; text on them contrasts with it.
    val colors: AssignColors
        get() {
            val primary = TicketsSDKSingleton.getClientColors().primary
            return AssignColors(
                primary = primary,
                secondary = primary,
                cta = primary,
                accentPrimary = primary,
                sendButtonColorOnEnabled = primary,
                prominentLinkImportant = primary,
                buttonText = if (primary == Color.Unspecified) Color.White else primary.toContrastingMonochrome(),
                textPrimary = Color(0xFF121212),
            )
        }
}

/** The assign screens' color roles, as their composables read them. */
internal data class AssignColors(
    val primary: Color,
    val secondary: Color,
    val cta: Color,
    val accentPrimary: Color,
    val sendButtonColorOnEnabled: Color,
    val prominentLinkImportant: Color,
    val buttonText: Color,
    val textPrimary: Color,
)
