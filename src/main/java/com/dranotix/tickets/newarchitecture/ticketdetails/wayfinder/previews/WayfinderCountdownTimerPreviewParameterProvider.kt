/*
 * Supplies two Boolean preview parameters, true then false, so a preview renders once per value.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Provides boolean values for previews.
 */
class WayfinderCountdownTimerPreviewParameterProvider : PreviewParameterProvider<Boolean> {
    override val values = sequenceOf(
        true,
        false
    )
}
