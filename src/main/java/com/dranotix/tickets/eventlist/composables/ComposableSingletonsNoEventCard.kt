package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.dranotix.tickets.ticketssdk.TicketsUiSingleton

import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Composable singleton class for [NoEventCard]
 */
internal object ComposableSingletonsNoEventCard {

    /**
     * @suppress
     */
    internal var lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = TicketsUiSingleton.getNoEventButtonState().getNoEventButtonText(),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
